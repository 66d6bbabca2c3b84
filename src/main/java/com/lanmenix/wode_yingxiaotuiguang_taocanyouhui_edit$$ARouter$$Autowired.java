/*
 * Copies the int extras MealId and status from the target activity's launch intent into its
 * fields, keeping a field's current value when that extra is absent; the target must be that
 * activity, or the cast throws.
 */
package com.lanmenix;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class wode_yingxiaotuiguang_taocanyouhui_edit$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		wode_yingxiaotuiguang_taocanyouhui_edit substitute = (wode_yingxiaotuiguang_taocanyouhui_edit)target;
		substitute.MealId = substitute.getIntent().getIntExtra("MealId", substitute.MealId);
		substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
	}
}
