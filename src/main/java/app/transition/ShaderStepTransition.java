/*
 * Returns a GLSL snippet that cuts r = t - ptY into bands, wider as blurV grows, and picks the
 * src, mid or des texel by band number mod 3.
 */
package app.transition;

import blend.BlendEffect;

public class ShaderStepTransition extends BlendEffect {
	@Override
	public String getShaderBody() {
		return
		"float r= t-ptY;\n" +
		"float step= floor(r*(90.0*(0.5-blurV)+5.0));\n"+
		
		"if(mod(step, 3.0)==0.0){\n" +  
		"   texel=srcTexel;\n" + 
		"}else if(mod(step, 3.0)==1.0){\n" +
		"   texel=midTexel;\n" +
		"}else{\n" +
		"   texel=desTexel;\n" +
		"}\n";
	}
}
