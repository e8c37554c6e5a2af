/*
 * Holds the truth-game question list, the chosen questions and a current question id for screens
 * that share this ViewModel. The two lists are set through postValue, so a new list reaches
 * observers later on the main thread. The id is a plain field that observers cannot see.
 */
package lantaren.truth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean

class SelroTecViewModel : ViewModel() {
    private var questions = MutableLiveData<ArrayList<QuestionInfoBean>>()
    private val selectedQuestions = MutableLiveData<ArrayList<QuestionInfoBean>>()
    /**
     * Starts at 0 and may be set to null, so readers must handle both values.
     */
    private var questionId: Long? = 0


    fun getSelectedQuestions(): LiveData<ArrayList<QuestionInfoBean>> {
        return selectedQuestions
    }

    fun getQuestionId(): Long? {
        return questionId
    }

    fun getQuestions(): LiveData<ArrayList<QuestionInfoBean>> {
        return questions
    }


    /**
     * Flags are cleared on the existing objects in place. No new value is posted, so observers are
     * not notified.
     */
    fun clearSelection() {
        questions.value?.forEach {
            it.select = false
        }
        selectedQuestions.value?.forEach {
            it.select = false
        }
    }

    fun setSelectedQuestions(selectedQuestions: ArrayList<QuestionInfoBean>?) {
        // Because postValue is used, getSelectedQuestions().value can still return the old list
        // right after this call.
        this.selectedQuestions.postValue(selectedQuestions)
    }

    fun setQuestionId(questionId: Long?) {
        this.questionId = questionId
    }

    fun setQuestions(questions: ArrayList<QuestionInfoBean>?) {
        this.questions.postValue(questions)
    }
}
