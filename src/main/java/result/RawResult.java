package result;

import cn.lannenia.common.net.mode.ApiResult;

/**
 * 未解析 data 的返回：data 保留原始 JSON 文本，按需要的类型再解析。
 */
public class RawResult extends ApiResult<String> {
}
