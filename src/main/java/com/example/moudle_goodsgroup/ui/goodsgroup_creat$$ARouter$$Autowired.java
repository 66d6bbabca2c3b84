/*
 * ARouter injector for goodsgroup_creat: inject casts the target and copies the int intent extra
 * "cate" into its cate field, keeping the field's current value when the extra is absent.
 */
package com.example.moudle_goodsgroup.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class goodsgroup_creat$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    goodsgroup_creat substitute = (goodsgroup_creat)target;
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
  }
}
