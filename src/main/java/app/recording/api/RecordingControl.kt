/*
 * Controls one recording: start by id, report duration, pause, resume, then cancel or save it.
 */
package app.recording.api

import cn.lannenia.peanut.bean.record.RecordFileBean

interface RecordingControl {
    fun startRecording(recordId: Long)
    fun recording(duration: Long = 0)
    fun pauseRecording()
    fun resumeRecording()
    fun cancelRecording()
    fun saveRecording(recordFile: RecordFileBean)
}
