/*
 * Hilt entry point in the activity component whose one method has the component inject the
 * declared dependencies into a NoticeActivity.
 */
package com.ixrerex.boribori.ui.view.notice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NoticeActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface NoticeActivity_GeneratedInjector {
    void injectNoticeActivity(NoticeActivity noticeActivity);
}
