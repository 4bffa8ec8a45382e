package backend;

/** Makes the backend stand-in answer an operation with a server error, as a failed request would. */
public final class Outage {
    private Outage() {
    }

    public static void fail(Backend b, String api) {
        b.op(api, false, r -> {
            throw new Backend.Fail(500, "服务器错误");
        });
    }

    /** Puts every operation back. */
    public static void end(Backend b) {
        UserOps.register(b);
        CatalogOps.register(b);
    }
}
