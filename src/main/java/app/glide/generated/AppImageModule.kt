package app.glide.generated

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide Module의 구현체는 Glide 라이브러리에서 자동으로 탐색되어 사용됨
 */
@GlideModule
class AppImageModule: AppGlideModule()
