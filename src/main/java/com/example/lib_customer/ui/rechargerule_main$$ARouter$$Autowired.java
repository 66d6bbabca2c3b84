/*
 * Copies extras from the launching Intent into a rechargerule_main when ARouter injects it. The
 * three int fields pass their current value as the default, so a missing extra leaves it
 * unchanged. WhereCome is assigned straight from getStringExtra with no default from its field.
 */
package com.example.lib_customer.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class rechargerule_main$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    rechargerule_main substitute = (rechargerule_main)target;
    substitute.WhereCome = substitute.getIntent().getStringExtra("WhereCome");
    substitute.cate = substitute.getIntent().getIntExtra("cate", substitute.cate);
    substitute.group_id = substitute.getIntent().getIntExtra("group_id", substitute.group_id);
    substitute.balance_type = substitute.getIntent().getIntExtra("balance_type", substitute.balance_type);
  }
}
