/*
 * Copies the goods_id Intent extra into a chaifen_history_xuanze activity when ARouter injects it;
 * if the extra is missing, the field keeps its current value, which is 0 on a fresh activity.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class chaifen_history_xuanze$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    chaifen_history_xuanze substitute = (chaifen_history_xuanze)target;
    substitute.goods_id = substitute.getIntent().getIntExtra("goods_id", substitute.goods_id);
  }
}
