/*
 * Formats a remaining-time count as a prefix, a number and a label, using the largest of four
 * divisors whose threshold the value reaches.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

public class DateUtil {
    public static String getRemainTimeToStr(final long remainTime) {
        return getRemainTimeToStr(remainTime, null);
    }

    /**
     * With the default prefix, 7200 reaches the second threshold and divides by 3600 to show 2; a
     * value of 0 or less returns "", which drops the prefix as well.
     */
    public static String getRemainTimeToStr(final long remainTime, final String pre) {
        String etctext = (pre==null)?"继续":pre;

        //文字
        if(remainTime >= 60*60*48) {
            etctext = etctext + ((remainTime) / (60 * 60 * 24)) + "查看";
        } else if(remainTime >= 60*60*2) {
            etctext = etctext + ((remainTime) / (60 * 60 * 1)) + "时间";
        } else if(remainTime >= 60*2) {
            etctext = etctext + ((remainTime) / (60 * 1)) + "暂停";
        } else if(remainTime >= 1) {
            etctext = etctext + ((remainTime) / (1 * 1)) + "放弃";
        } else {
            etctext = "";
        }

        return etctext;
    }
}
