package newuser

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.newuser.NewUserTask
import cn.lannenia.peanut.bean.newuser.StayTaskResult
import e40.f_2
import e40.o_2
import e40.p_2
import e40.u_2
import i00.i_2

interface NewUserTaskApi {

    @f_2("api/auth/active/task")
    fun fetchNewUserTask(@u_2 params: Map<String, Any>): i_2<HttpResponse<NewUserTask>>

    @o_2("api/auth/active/task")
    fun claimStayTask(@u_2 params: Map<String, Any>): i_2<HttpResponse<StayTaskResult>>

    @p_2("api/auth/active/task")
    fun reportActiveTask(@u_2 params: Map<String, Any>): i_2<HttpResponse<Any>>
}
