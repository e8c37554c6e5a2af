package cn.lannenia.peanut.bean.record

/**
 * 录音文件上传返回参数，该结构用来表示录音文件上传成功后的返回结果
 */

class RecordFileBean(
    val fileUrl: String = "",
    val contentMd5: String = "",
    val contentSize: Long = 0,
    val fileDuration: Long = 0
) {}
