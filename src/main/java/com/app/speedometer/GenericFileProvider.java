/*
 * Inherits all FileProvider behaviour unchanged under this package's own class name.
 */
package com.app.speedometer;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
