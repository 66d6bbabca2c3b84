/*
 * Registers the "user" route group for ARouter. loadInto puts six Activity routes into the
 * supplied map, keyed by path, to be resolved when a /user/ path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garsatro.ExperienceActivity;
import com.garsatro.user_change_message;
import com.garsatro.user_member__recharge_activity;
import com.garsatro.user_password_activity;
import com.garsatro.user_register_activity;
import com.garsatro.user_register_step2_dingwei_activity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of these routes declares extras, so each param map is null and ARouter has no type
    // codes for converting their values.
    atlas.put("/user/change", RouteMeta.build(RouteType.ACTIVITY, user_change_message.class, "/user/change", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/experience", RouteMeta.build(RouteType.ACTIVITY, ExperienceActivity.class, "/user/experience", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/member/recharge", RouteMeta.build(RouteType.ACTIVITY, user_member__recharge_activity.class, "/user/member/recharge", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/password", RouteMeta.build(RouteType.ACTIVITY, user_password_activity.class, "/user/password", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/register", RouteMeta.build(RouteType.ACTIVITY, user_register_activity.class, "/user/register", "user", null, -1, Integer.MIN_VALUE));
    // This deeper path still belongs to the group named by its first segment, "user", so it must
    // stay in this class.
    atlas.put("/user/register/step2/dingwei", RouteMeta.build(RouteType.ACTIVITY, user_register_step2_dingwei_activity.class, "/user/register/step2/dingwei", "user", null, -1, Integer.MIN_VALUE));
  }
}
