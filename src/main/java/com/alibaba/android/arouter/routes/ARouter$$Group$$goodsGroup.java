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
    // The map keys use "/goodsGroup/", while the path and group passed to build are lower case
    // "goodsgroup". Lookups go by the map key, and String comparison is case-sensitive, so the
    // spellings are not interchangeable.
    atlas.put("/goodsGroup/creat", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_creat.class, "/goodsgroup/creat", "goodsgroup", new HashMap<String, Integer>() {{put("cate", 3); }}, -1, -2147483648));
    atlas.put("/goodsGroup/creat/goodschoose", RouteMeta.build(RouteType.ACTIVITY, goods_group_goodschoose.class, "/goodsgroup/creat/goodschoose", "goodsgroup", null, -1, -2147483648));
    atlas.put("/goodsGroup/main", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_main.class, "/goodsgroup/main", "goodsgroup", null, -1, -2147483648));
    atlas.put("/goodsGroup/main/edit", RouteMeta.build(RouteType.ACTIVITY, goodsgroup_edit.class, "/goodsgroup/main/edit", "goodsgroup", new HashMap<String, Integer>() {{put("goodsGroupId", 3); }}, -1, -2147483648));
  }
}
