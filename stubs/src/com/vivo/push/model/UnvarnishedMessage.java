/* Stand-in for the vivo push SDK. */
package com.vivo.push.model;

import java.io.Serializable;

public class UnvarnishedMessage implements Serializable {
}
