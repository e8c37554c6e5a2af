/*
 * Fetches a user profile from the server and then shows it by storing it in the activity-scoped
 * UserProfileViewModel and putting UserProfileFragment into root_fl. onViewCreated starts the
 * request, and the loading view stays visible until one of the callbacks hides it. A failed
 * request shows the network error and closes the whole activity instead of leaving an empty
 * screen.
 */
package app.userprofile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import exception.ApiException
import app.notice.filter.UserSession
import app.ui.binding.UserInfoItemBaseBinding
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.UserProfileBean
import com.lannenia.base.fragment.BaseFragment
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import executor.RequestExecutor
import ui2.showNetError
import user.profile.UserProfileViewModel

class UserProfileFragment2 : BaseFragment() {
    private lateinit var binding: UserInfoItemBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserInfoItemBaseBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserProfile()
    }


    fun loadUserProfile() {
        binding.loadView.show()
        // uid is the signed-in session user, and target_uid is the "uid" argument, which falls
        // back to 0 when the fragment has no arguments.
        val params = RequestParams.RequestParamsBuilder()
            .put("need_user_info", 1)
            .put("uid", UserSession.getUid2())
            .put("target_uid", arguments?.getLong("uid") ?: 0L)
            .build(mContext)
        val http = HttpClient.getInstance().post(
            "api/auth/user/profile", params,
            JsonRequest(UserProfileBean::class.java)
        )
        RequestExecutor.execute(this, http, object : ResponseCallback2<UserProfileBean>() {
            override fun onSuccess(t: UserProfileBean) {
                super.onSuccess(t)
                binding.loadView.hide()
                // The profile is stored before the transaction is committed, so it is already in
                // the shared ViewModel when UserProfileFragment, created with this fragment's same
                // arguments, starts.
                ViewModelProvider(requireActivity())[UserProfileViewModel::class.java].setUserProfile(t)
                childFragmentManager.beginTransaction()
                    .replace(R.id.root_fl, UserProfileFragment::class.java, arguments)
                    .commit()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                binding.loadView.hide()
                showNetError(e)
                // activity is null if the fragment is already detached; in that case nothing is
                // finished.
                activity?.finish()
            }
        })
    }
}
