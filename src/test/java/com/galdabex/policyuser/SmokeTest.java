package com.galdabex.policyuser;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmokeTest extends AppTest {
    @Test
    public void mainShows() throws Exception {
        startMain();
        System.out.println("MAIN: " + texts());
        login("13900000001");
        System.out.println("LOGGED");
    }
}
