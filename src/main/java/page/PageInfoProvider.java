package page;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page that reports itself to page statistics: a stable name and its parameters.
 */
public interface PageInfoProvider {

    String getPageName();

    JSONObject getPageParams() throws JSONException;
}
