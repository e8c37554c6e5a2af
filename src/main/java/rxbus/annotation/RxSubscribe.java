/*
 * Runtime method annotation for subscribers, kept at runtime so it can be read by reflection.
 */
package rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rxthread.ThreadMode2;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RxSubscribe {

    /**
     * 订阅事件所在的线程，默认为主线程。
     *
     * @return 线程模式
     */
    ThreadMode2 thread() default ThreadMode2.MAIN_THREAD;

    // An empty default means no RxTag is given.
    RxTag[] tags() default {};
}
