/*
 * A value of zero or below always yields false, and 100 or above always yields true; each call
 * creates a new Random.
 */
package valvilia.smartmusic.musicplayer.admediation;

import java.util.Random;

public class AdUtil {
    /**
     * 获取boolean类型的值，percent代表概率,例如传入100,就是100%的概率获取到true
     */
    public static boolean randomBoolean(int percent) {
        int i = new Random().nextInt(100) + 1;
        return i <= percent;
    }
}
