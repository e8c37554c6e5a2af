/*
 * Hosts a trend's detail fragment under a custom title bar whose "more" button opens a menu for
 * deleting the trend or changing the follow status of its author. The trend id, author uid and
 * initial follow state come from intent extras. After that, the follow state is kept current by
 * FollowEvent and UnFollowEvent, received while the activity is registered on the EventBus between
 * onCreate and onDestroy. Deleting asks for confirmation, calls the repository, and on success
 * posts TrendDeleteEvent and finishes.
 */
package cn.lannenia.peanut.module.trend.ui

import app.ui.binding.TrendDetailBinding
import android.os.Bundle
import android.view.View
import app.toast2.ToastUtil
import app.trend2.TrendRepository
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import event.FollowEvent
import event.UnFollowEvent
import event.TrendDeleteEvent
import app.trend3.TrendDetailFragment
import request.RequestCallback2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ScreenUtils
import ui2.bindFollowStatus

@Route(path = "/trend/trend_detail")
class TrendDetailActivity : BaseActivity() {
    private val mBinding: TrendDetailBinding by lazy { TrendDetailBinding.inflate(layoutInflater) }

    /**
     * Both default to 0 when the extras are missing, and a value of 0 or below turns off the
     * matching actions further down.
     */
    private var trendId = 0L
    private var authorUid = 0L
    /**
     * Only 1 counts as followed. A follow event sets 1 and an unfollow event sets 0.
     */
    private var followState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        trendId = intent.getLongExtra("trend_id", 0L)

        authorUid = intent.getLongExtra("uid", 0L)

        // The initial follow state is taken from the "attention" extra and defaults to 0, not
        // followed.
        followState = intent.getIntExtra("attention", 0)

        initViews()
        loadFragment()

        // Registration happens last in onCreate and is undone in onDestroy, so follow events are
        // only handled during that span.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    private fun loadFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = TrendDetailFragment()
        val bundle = Bundle()
        // The fragment receives only the trend id.
        bundle.putLong("trend_id", trendId)
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.frame_layout, fragment, TrendDetailFragment::class.java.name)
        fragmentTransaction.commit()
    }

    private fun initViews() {
        mBinding.statusBarView.layoutParams?.let {
            it.height = ScreenUtils.getStatusBarHeight(this)
        }
        mBinding.titleBackImage.setOnClickListener { onBackClick(it) }
        mBinding.titleText.text = getString(R.string.trend_detail)
        // Without a positive author uid the "more" button is hidden, so the menu cannot be opened.
        mBinding.titleRightImage.visibility = if (authorUid <= 0) View.GONE else View.VISIBLE
        mBinding.titleRightImage.setOnClickListener { onMoreOptionClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onMoreOptionClick(view: View) {
        // followState is passed as it stands at click time, so it reflects any follow events
        // received since launch.
        TrendMoreDialog.show(authorUid, followState, supportFragmentManager, object :
            TrendMoreDialog.OnActionListener {
            override fun onDeleteClick() {
                // A missing trend id makes delete do nothing, not even show the confirmation.
                if (trendId <= 0) {
                    return
                }
                val deleteDialog = CommonDialog(this@TrendDetailActivity)
                deleteDialog.withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.text_delete_trend))
                    .withRightText(getString(R.string.delete_confirm))
                    .withLeftText(getString(R.string.btn_cancel))
                deleteDialog.withListener(object : SimpleActionListener() {
                    override fun onCancel() {
                        deleteDialog.dismiss()
                    }

                    override fun onAction() {
                        // The repository request is made only after the user confirms in the
                        // dialog.
                        TrendRepository().deleteTrend(trendId, object : RequestCallback2<String>() {
                            override fun onError(errorMessage: String, errorCode: String) {
                                ToastUtil.showTextIn(
                                    this@TrendDetailActivity,
                                    if (errorMessage.isEmpty()) getString(R.string.server_error) else errorMessage
                                )
                            }

                            override fun onSuccess(model: String?) {
                                ToastUtil.showTextIn(this@TrendDetailActivity, getString(R.string.text_delete_success))
                                // Other TrendDeleteEvent subscribers receive the deleted id before
                                // this screen finishes.
                                EventBus.getDefault().post(TrendDeleteEvent(trendId))
                                finish()
                            }
                        })

                    }

                })
                deleteDialog.show()
            }

            override fun onFollowClick() {
                if (authorUid <= 0) {
                    return
                }
                // The follow action goes through showShareDialog, with the title bar's right image
                // passed as the view.
                showShareDialog(mBinding.titleRightImage)
            }

        })
    }

    private fun showShareDialog(view: View) {
        // Only 1 counts as followed, so the flag is false for 1 and true for 0 or any other value,
        // such as an unexpected 2.
        bindFollowStatus(this, this, this, authorUid, followState != 1, view)
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    // Marks the author as followed when the event concerns this trend's author
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(follow: FollowEvent) {
        if (authorUid == follow.uid) {
            followState = 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // Marks the author as not followed when the unfollow concerns this author.
        if (authorUid == unFollow.uid) {
            followState = 0
        }
    }
}
