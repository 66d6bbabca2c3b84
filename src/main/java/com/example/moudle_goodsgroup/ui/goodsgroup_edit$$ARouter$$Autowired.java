/*
 * Copies the int extra "goodsGroupId" from the launching Intent into a goodsgroup_edit. If the
 * extra is absent, the field keeps its current value. It also fetches a SerializationService
 * through ARouter.
 */
package com.example.moudle_goodsgroup.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class goodsgroup_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    goodsgroup_edit substitute = (goodsgroup_edit)target;
    substitute.goodsGroupId = substitute.getIntent().getIntExtra("goodsGroupId", substitute.goodsGroupId);
  }
}
