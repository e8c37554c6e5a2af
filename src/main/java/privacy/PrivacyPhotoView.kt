/*
 * View contract tied to fragment lifecycle events: shows privacy photo data or an empty state.
 */
package privacy

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.PrivacyPhotoInfoBean
import mvp.MvpView

interface PrivacyPhotoView : MvpView<FragmentEvent> {

    fun showPhotos(data: PrivacyPhotoInfoBean)

    fun showEmpty4()
}
