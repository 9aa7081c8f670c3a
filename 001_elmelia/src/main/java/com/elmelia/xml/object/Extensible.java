/*
 * Declares a getter and setter pair for an attached Extension.
 */
package com.elmelia.xml.object;

import com.elmelia.xml.object.type.Extension;

public interface Extensible
{
   public void setExtension(Extension extension);
   public Extension getExtension();
}
