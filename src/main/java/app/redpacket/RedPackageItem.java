/*
 * Mutable holder pairing an integer index with a red-package result.
 */
package app.redpacket;

import cn.lannenia.peanut.bean.RedPackageResult;

public class RedPackageItem {

    public int index;
    public RedPackageResult packageResult;

    public RedPackageItem(int index, RedPackageResult packageResult) {
        this.index = index;
        this.packageResult = packageResult;
    }
}
