/*
 * Shows one gift read from the "gift_suit_item_info" argument: a cover from bg_url, a small icon,
 * the name and the formatted price. If the argument is missing or is not a GiftItemBean, nothing
 * is bound and the layout keeps its defaults.
 */
package app.belsafen

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autoclear.AutoClearValues
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.GiftItemBean
import app.ui.binding.BelsaFenPreviewBinding
import com.lannenia.base.fragment.BaseFragment
import ui2.blankOptions

class BelsaFenPreviewFragment : BaseFragment() {
    private val bindingHolder = AutoClearValues.create {
        BelsaFenPreviewBinding.inflate(layoutInflater)
    }

    private val mBinding: BelsaFenPreviewBinding by bindingHolder

    override fun layoutId(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from the lazily inflated binding, so the passed inflater and container
        // are not used.
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSuitItem()
    }

    fun bindSuitItem() {
        val suitItem = arguments?.getParcelable<Parcelable>("gift_suit_item_info") as? GiftItemBean

        if (suitItem != null) {
            mBinding.suitDetailCoverImg.loadPreviewImage(suitItem.bg_url)
            mBinding.suitDetailSmallIconImg.loadPreviewImage(suitItem.icon)
            mBinding.suitDetailGiftNameTxt.text = suitItem.name
            mBinding.suitDetailGiftMoneyTxt.text = this.getString(R.string.txt_gift_suit_money, "${suitItem.price}")
        }
    }

    /**
     * Skips null urls and leaves the image view as it was. Other urls load with blankOptions.
     */
    private fun RoundedImageView.loadPreviewImage(im: String?) {
        if (im != null) {
            ImageLoaderHolder.getInstance().loadWithOptions(context, this, im, blankOptions())
        }
    }
}
