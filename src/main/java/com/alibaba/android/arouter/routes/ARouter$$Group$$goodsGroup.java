package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.moudle_goodsgroup.ui.goods_group_goodschoose;
import com.example.moudle_goodsgroup.ui.goodsgroup_creat;
import com.example.moudle_goodsgroup.ui.goodsgroup_edit;
import com.example.moudle_goodsgroup.ui.goodsgroup_main;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$goodsGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups go by the map key, and String comparison is case-sensitive, so each path and group
    // passed to build is spelled as its key and the root's group name, "goodsGroup".
    atlas.put("/goodsGroup/creat", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_creat.class, "/goodsGroup/creat", "goodsGroup", new HashMap<String, Integer>() {{put("cate", 3); }}, -1, -2147483648));
    atlas.put("/goodsGroup/creat/goodschoose", RouteMeta.build(RouteType.ACTIVITY, goods_group_goodschoose.class, "/goodsGroup/creat/goodschoose", "goodsGroup", null, -1, -2147483648));
    atlas.put("/goodsGroup/main", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_main.class, "/goodsGroup/main", "goodsGroup", null, -1, -2147483648));
    atlas.put("/goodsGroup/main/edit", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_edit.class, "/goodsGroup/main/edit", "goodsGroup", new HashMap<String, Integer>() {{put("goodsGroupId", 3); }}, -1, -2147483648));
  }
}
