/*
 * An overlay whose draw does nothing, built with empty constructor arguments.
 */
package filters;

import overlay.gl.OverlayBase;

public class NoopFilter extends OverlayBase
{
    public NoopFilter( )
    {
        super("", 0, 0,
                0, 0);
    }

    @Override
    public void draw() {

    }

}
