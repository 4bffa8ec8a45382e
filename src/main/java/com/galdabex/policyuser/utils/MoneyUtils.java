/*
 * Converts amounts kept as whole fen, or as points, into display strings and numbers. Most int and
 * float paths divide by 100, round to two places with HALF_UP through BigDecimal, then format with
 * a DecimalFormat pattern. getFixedTwo(String) is the shared final formatter, and it applies
 * "0.00" only when isNum accepts the text. Zero and empty input short-circuit to "0.00", or to "0"
 * for the count methods, before any arithmetic. No state is kept.
 */
package com.galdabex.policyuser.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class MoneyUtils {


    /**
     * 将分转化为元
     *
     * @param pattern 如 "##0.00"
     * @param money   金额(分)
     * @return
     */
    public static String moneyFormat(String pattern, int money) {
        // Fen to yuan through double, e.g. 12345 -> 123.45.
        double moneyFloat = money / 100d;
        // new BigDecimal(double) takes the exact binary value, so HALF_UP applies to that value and
        // not to the decimal text.
        BigDecimal bg = new BigDecimal(moneyFloat).setScale(2, RoundingMode.HALF_UP);
        // The pattern must be a valid DecimalFormat pattern or the constructor throws
        // IllegalArgumentException. Grouping and decimal symbols come from the default locale.
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(bg.doubleValue());
    }

    /**
     * 将分转化为元
     *
     * @param money 金额(分)
     * @return
     */
    public static String moneyFormat(int money) {
        String str = "";
        // Zero is answered directly. Any other value is divided and grouped: 123456 becomes
        // 1234.56, printed as "1,234.56" in a locale with comma grouping, and -5 gives "-0.05".
        if (money == 0) {
            str = "0.00";
        } else {
            double moneyFloat = money / 100d;
            BigDecimal bg = new BigDecimal(moneyFloat)
                    .setScale(2, RoundingMode.HALF_UP);
            DecimalFormat df = new DecimalFormat("###,##0.00");
            str = df.format(bg.doubleValue());
        }
        return str;
    }


    public static String getMoneyFixTwo(int money) {
        String str = "";
        if (money == 0) {
            str = "0.00";
        } else {
            double moneyFloat = money / 100d;
            BigDecimal bg = new BigDecimal(moneyFloat)
                    .setScale(2, RoundingMode.HALF_UP);

            // Unlike moneyFormat, this path adds no grouping: 123456 becomes "1234.56" through
            // getFixedTwo(double).
            str = getFixedTwo(bg.doubleValue());
        }
        return str;
    }

    /**
     * 将元转化为金币
     */
    public static int yuanToPoints(double points) {
        // Rounded to the nearest whole point, as points * 100 is seldom exactly whole as a double.
        points = points * 100;
        return new BigDecimal(points)
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }


    public static String getMoneyFixTwo(float money) {
        String str = "";
        if (money == 0) {
            str = "0.00";
        } else {
            // Both the division and new BigDecimal(float) work on the float's exact binary value,
            // so only about seven significant digits survive before the two-place rounding.
            float moneyFloat = money / 100f;
            BigDecimal bg = new BigDecimal(moneyFloat)
                    .setScale(2, RoundingMode.HALF_UP);

            str = getFixedTwo(bg.doubleValue());
        }
        return str;
    }

    /**
     * No zero short-circuit here, yet 0 still gives "0.00": 0.0 goes to getFixedTwo(double) as
     * "0.0" and is reformatted.
     */
    public static String getDiamons(int diamons) {
        double diamonFloat = diamons / 100d;
        BigDecimal bg = new BigDecimal(diamonFloat)
                .setScale(2, RoundingMode.HALF_UP);
        return getFixedTwo(bg.doubleValue());
    }


    public static String getDiamons(float diamons) {
        float diamonFloat = diamons / 100f;
        BigDecimal bg = new BigDecimal(diamonFloat)
                .setScale(2, RoundingMode.HALF_UP);
        return getFixedTwo(bg.doubleValue());
    }

    /**
     * The text is parsed as a float of fen, not yuan, so "250" gives "2.50". A null or empty
     * string gives "0.00", and so does unparsable text after its stack trace is printed.
     */
    public static String getMoneyFixTwo(String money) {
        String str = "";
        if (StringUtils.isEmpty(money)) {
            str = "0.00";
        } else {
            try {
                str = getMoneyFixTwo(Float.parseFloat(money));
            } catch (Exception e) {
                e.printStackTrace();
                str = "0.00";
            }
        }
        return str;
    }


    public static BigDecimal fen2Yuan(int fen) {
        // Exact decimal division; the result takes the smallest scale that holds it. For example,
        // 12345 gives 123.45 and 100 gives 1.
        return BigDecimal.valueOf(fen).divide(new BigDecimal(100));
    }

    public static String getCountFixTwo(int money) {
        // Integer division drops the remainder toward zero, so 199 gives "1" and -150 gives "-1".
        return money == 0 ? "0" : String.valueOf(money / 100);
    }

    public static String getCountFixTwo(float money) {
        String str = "0";
        try {
            // The cast truncates toward zero, NaN becomes 0, and out-of-range values clamp to the
            // int limits. The result is then read as fen, so 250.9f gives "2".
            str = (money == 0) ? "0" : getCountFixTwo((int) money);
        } catch (Exception e) {
        }
        return str;
    }


    public static String getFixedTwo(String str) {
        String money = str;
        if (TextUtils.isEmpty(str)) {
            money = "0.00";
        } else {
            // Text that isNum rejects, such as "abc" or "1.0E7", is returned unchanged rather than
            // as "0.00".
            if (isNum(str)) {
                // DecimalFormat rounds with its default HALF_EVEN mode on the parsed double, not
                // HALF_UP.
                DecimalFormat df = new DecimalFormat("0.00");
                money = df.format(Double.parseDouble(str));
            }
        }
        return money;
    }

    public static String getFixedTwo(float money) {
        return getFixedTwo(String.valueOf(money));
    }

    public static String getFixedTwo(int money) {
        return getFixedTwo(String.valueOf(money));
    }

    /**
     * Doubles of 1e7 or more print in exponent form such as "1.0E7", which isNum rejects, so they
     * come back unformatted.
     */
    public static String getFixedTwo(double money) {
        return getFixedTwo(String.valueOf(money));
    }


    public static boolean isNum(String str) {
        // Accepts an optional sign followed by digits with an optional fraction, or a bare
        // fraction like ".5". It rejects "5.", exponents, spaces and grouping commas, and the
        // pattern is compiled again on every call.
        Pattern pattern = Pattern
                .compile("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
        return pattern.matcher(str).matches();
    }


    public static float fixed2(String money) {
        // Rounds the exact decimal text and then narrows the result to float. Text that BigDecimal
        // cannot parse throws NumberFormatException.
        BigDecimal bg = new BigDecimal(money);
        return (bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }


    public static float fixed2(float moneyFloat) {
        // new BigDecimal(float) takes the float's exact binary value, so HALF_UP acts on that
        // value. The float returned still holds only the nearest binary value to the two-place
        // result.
        BigDecimal bg = new BigDecimal(moneyFloat);
        return (bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    public static float fixed2(double moneyFloat) {
        BigDecimal bg = new BigDecimal(moneyFloat);
        return (bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

}
