// Stand-in for TakePhoto 4.0.x (com.jph.takephoto, not served): InvokeListener, asked before every TakePhoto call.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
