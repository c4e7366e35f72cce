// Stand-in for the update plugin's UpdateParser: turns the check response body into an Update (null: no update).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {

    public abstract Update parse(String httpResponse) throws Exception;
}
