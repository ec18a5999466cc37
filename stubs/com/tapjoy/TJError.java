// Stand-in for the Tapjoy SDK's TJError (never issued by the stand-in); not the original.
package com.tapjoy;

public class TJError {}
