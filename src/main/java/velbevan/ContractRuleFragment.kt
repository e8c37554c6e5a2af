/*
 * Shows four rule images whose URLs come from the shared app config. onCreateView inflates the
 * binding, and onViewCreated must run after it because it reads that binding. It passes each image
 * view and its URL to showRuleImage, which queues the actual load on the view.
 */
package velbevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.ui.binding.ContractRuleBinding
import com.lannenia.base.fragment.BaseFragment

class ContractRuleFragment : BaseFragment() {
  /**
   * Set in onCreateView, so any access before the view is created throws.
   */
  private lateinit var mBinding:ContractRuleBinding
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    mBinding = ContractRuleBinding.inflate(inflater)
    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ConfigHolder.config.run {
      mBinding.run {
        showRuleImage(contractRuleIv1, getRuleImage1())
        showRuleImage(contractRuleIv2, getRuleImage2())
        showRuleImage(contractRuleIv3, getRuleImage3())
        showRuleImage(contractRuleIv4, getRuleImage4())
      }
    }
  }

  fun showRuleImage(imageView: ImageView, imageUrl: String){
     // post runs the load from the view's message queue, after the current layout pass instead of
     // during onViewCreated.
     imageView.post {
      ImageLoaderHolder.getInstance().loadWithOptions(mContext,imageView,imageUrl, ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER) )
    }
  }

}
