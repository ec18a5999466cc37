// Stand-in for the Tapjoy SDK's TJActionRequest (never issued by the stand-in); not the original.
package com.tapjoy;

public interface TJActionRequest {}
