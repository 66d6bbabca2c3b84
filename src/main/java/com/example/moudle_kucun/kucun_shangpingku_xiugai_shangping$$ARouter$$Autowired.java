/*
 * Fills the activity's goodsId from the launching Intent's int extra "goodsId". It first fetches
 * SerializationService through ARouter. When the extra is absent, getIntExtra falls back to the
 * field's current value, which is 0 before any assignment.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_shangpingku_xiugai_shangping$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_shangpingku_xiugai_shangping substitute = (kucun_shangpingku_xiugai_shangping)target;
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
  }
}
