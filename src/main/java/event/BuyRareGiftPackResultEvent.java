package event;

/** 稀有礼包购买完成 */
public class BuyRareGiftPackResultEvent {
}
