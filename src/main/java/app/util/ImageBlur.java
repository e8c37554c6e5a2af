/*
 * Reads the bitmap's packed pixels, blurs each row into separate red, green and blue arrays, then
 * blurs each column of those arrays back into the pixel buffer. Each pass keeps a running weighted
 * sum over a window of 2·radius+1 samples, with weights rising linearly to the center and falling
 * again. The sum is updated in constant time per pixel using a ring buffer (the stack) and two
 * partial sums. Samples past an edge repeat the nearest pixel.
 */
package app.util;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class ImageBlur {
    // Stack blur over the RGB channels: a horizontal pass, then a vertical pass; alpha is kept
    public static Bitmap blur(Bitmap bitmap, int radius, boolean inPlace) {
        Bitmap target;
        if (inPlace) {
            target = bitmap;
        } else {
            target = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = target.getWidth();
        int height = target.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        // div is the window length; for radius 2 it is 5, with weights 1,2,3,2,1.
        int div = (radius * 2) + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        // halfDiv equals radius+1, so divSum = (radius+1)^2 is the total weight, 9 for radius 2.
        int halfDiv = (div + 1) >> 1;
        int divSum = halfDiv * halfDiv;
        int tableSize = divSum * 256;
        // This lookup table turns a weighted sum into its average and covers every sum up to
        // 255·divSum. For radius 2 it has 2304 entries, and the largest possible sum is 2295.
        int[] divTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSum;
        }
        // The ring buffer holds the current window's red, green and blue values, one row per
        // window slot.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int weightBase = radius + 1;
        int index = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Fills the window for x = 0. Indexes left of the row clamp to column 0, so with
            // radius 1 the window is p0,p0,p1 and the sum is p0·1+p0·2+p1·1. Slots at or left of
            // center go into outSum; slots right of center go into inSum.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[index + Math.min(maxX, Math.max(i, 0))];
                int[] entry = stack[i + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = weightBase - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Each step writes the average and then slides the window. Subtracting outSum
                // lowers every left-side weight by one and drops the oldest slot. The freed slot
                // takes the pixel radius+1 to the right, and adding inSum raises every right-side
                // weight by one.
                red[index] = divTable[redSum];
                green[index] = divTable[greenSum];
                blue[index] = divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // (stackPointer - radius + div) % div is the slot of the oldest sample, the one
                // leaving on the left.
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // The clamped source columns are the same for every row, so they are computed once
                // on the first row and reused.
                if (y == 0) {
                    offsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + offsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                // After advancing, the slot at stackPointer is the new center. Moving it from
                // inSum to outSum restores the split between the center-inclusive left side and
                // the right side.
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer % div];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                index++;
            }
            rowOffset += width;
        }
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // The vertical pass repeats the scheme on the horizontal results, stepping by width.
            // offset starts radius rows above the top, so the max with 0 repeats row 0.
            int offset = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int source = Math.max(0, offset) + x;
                int[] entry = stack[i + radius];
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                int weight = weightBase - Math.abs(i);
                redSum += red[source] * weight;
                greenSum += green[source] * weight;
                blueSum += blue[source] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // offset stops growing once it reaches row maxY, so on short images the window
                // repeats the last row instead of reading past it.
                if (i < maxY) {
                    offset += width;
                }
            }
            int stackPointer = radius;
            int position = x;
            for (int y = 0; y < height; y++) {
                // The top byte of the original pixel is kept under the mask, and the three
                // averaged channels fill the rest.
                pixels[position] = (pixels[position] & -16777216) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // As with the horizontal offsets, the clamped row starts are filled on the first
                // column and reused for all others.
                if (x == 0) {
                    offsets[y] = Math.min(y + weightBase, maxY) * width;
                }
                int source = offsets[y] + x;
                entry[0] = red[source];
                entry[1] = green[source];
                entry[2] = blue[source];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer];
                redOutSum += next[0];
                greenOutSum += next[1];
                blueOutSum += next[2];
                redInSum -= next[0];
                greenInSum -= next[1];
                blueInSum -= next[2];
                position += width;
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }
}
