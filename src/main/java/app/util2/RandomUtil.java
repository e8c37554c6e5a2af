package app.util2;

import java.util.Random;

public class RandomUtil {

    /**
     * 产生指定范围内的随机整数
     *
     * @param max 最大随机值
     * @return [0,max)之间的随机整数
     */
    public static int random(int max) {
        return randomRange(0, max);
    }

    /**
     * 产生指定范围内的随机整数
     *
     * @param min 最小随机值
     * @param max 最大随机值
     * @return [min,max)之间的随机整数
     */
    public static int randomRange(int min, int max) {
        // Inverted bounds return 0 rather than throwing.
        if (min > max) {
            return 0;
        }
        // An empty range returns min.
        if (min == max) {
            return min;
        }
        // Example: min 5 and max 8 return 5, 6 or 7.
        return min + new Random().nextInt(max - min);
    }
}
