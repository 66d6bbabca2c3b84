/*
 * Copies the MealId and status int extras from the target activity's Intent into its fields, each
 * falling back to the field's current value when the extra is missing.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_yingxiaotuiguang_taocanyouhui_chashi_edit$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    wode_yingxiaotuiguang_taocanyouhui_chashi_edit substitute = (wode_yingxiaotuiguang_taocanyouhui_chashi_edit)target;
    substitute.MealId = substitute.getIntent().getIntExtra("MealId", substitute.MealId);
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
