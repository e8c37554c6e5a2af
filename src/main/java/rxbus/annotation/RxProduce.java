/*
 * Runtime method annotation for producers: thread mode defaults to MAIN_THREAD and tags to an
 * empty list.
 */
package rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rxthread.ThreadMode2;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RxProduce {

    ThreadMode2 thread() default ThreadMode2.MAIN_THREAD;

    RxTag[] tags() default {};
}
