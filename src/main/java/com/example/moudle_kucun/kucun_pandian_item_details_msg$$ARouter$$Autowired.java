/*
 * Copies the int extra "checkedItemid" from the target activity's launching Intent into its
 * checkedItemid field, keeping the field's current value when the extra is missing;
 * kucun_pandian_item_details_msg triggers this through ARouter's inject call in onCreate.
 */
package com.example.moudle_kucun;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class kucun_pandian_item_details_msg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    kucun_pandian_item_details_msg substitute = (kucun_pandian_item_details_msg)target;
    substitute.checkedItemid = substitute.getIntent().getIntExtra("checkedItemid", substitute.checkedItemid);
  }
}
