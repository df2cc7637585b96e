// Stand-in for EasyPermissions (pub.devrel, support-library era; the served 3.0.0 takes only androidx fragments): @AfterPermissionGranted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注的无参方法在该请求码的权限全部授予后由 EasyPermissions.onRequestPermissionsResult 再次调用
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
