// Stand-in for EasyPermissions' AfterPermissionGranted (pub.devrel.easypermissions), in the
// pre-1.0 form the app uses, which is not served here. It marks a no-argument method that
// EasyPermissions.onRequestPermissionsResult runs once every permission of the request code value()
// has been granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
