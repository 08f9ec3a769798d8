/*
 * Resource ids by name: the game's X3DResUtil under the SDK's name.
 */
package com.common.lib.evaluationaboardmputils;

import com.obvifen.t14game.X3DResUtil;

public class HonedPoliter extends X3DResUtil {
}
