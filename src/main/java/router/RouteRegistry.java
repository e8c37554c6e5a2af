/*
 * Holds the routing tables as static, process-wide collections shared by all callers: route
 * groups, route metadata, providers by class, routes by name and interceptors. The maps are plain
 * HashMaps or a UniqueKeyMap, with no synchronization shown here.
 */
package router;

import collection.UniqueKeyMap;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由注册表
 */
public class RouteRegistry {
    /**
     * 路由组
     */
    public static Map<String, Class<? extends IRouteGroup>> routeGroups = new HashMap<>();
    /**
     * 路由对照表
     */
    public static Map<String, RouteMeta> routes = new HashMap<>();
    /**
     * 提供者
     */
    public static Map<Class, IProvider> providers = new HashMap<>();

    public static Map<String, RouteMeta> routesByName = new HashMap<>();
    /**
     * 拦截器
     */
    public static Map<Integer, Class<? extends IInterceptor>> interceptorsByPriority = new UniqueKeyMap<>("More than one interceptors use same priority [%s]");
    /**
     * Holds interceptor instances, kept apart from the class map keyed by priority.
     */
    public static List<IInterceptor> interceptors = new ArrayList<>();
}
