package event;

/** 陪伴名片已保存 */
public class AccompanyCardSavedEvent {
}
