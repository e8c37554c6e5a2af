/*
 * Holds one tracking event for the debug window as mutable public fields. toString joins the
 * fields that are set into one line with short labels.
 */
package app.analytics;

/**
 * 调试浮窗里的一条埋点记录
 */
public class LogEntry {
    public String eventType;
    public String contentId;
    public String position;
    public String module;
    public String args;
    public String contentModel;

    @Override
    public String toString() {
        // Event type, id and module are appended whenever they are non-null, even if empty.
        // Position, model and args also need to be non-empty.
        StringBuilder sb = new StringBuilder();
        if (eventType != null) sb.append("event_type:").append(eventType);
        if (contentId != null) sb.append(" c_id:").append(contentId);
        if (module != null) sb.append(" md:").append(module);
        if (position != null && position.length() > 0) sb.append(" pos:").append(position);
        if (contentModel != null && contentModel.length() > 0) sb.append(" c_m:").append(contentModel);
        if (args != null && args.length() > 0) sb.append(" args:").append(args);
        // Trim drops the leading space when eventType is null. For example, only module "home"
        // gives "md:home", and all-null fields give "".
        return sb.toString().trim();
    }
}
