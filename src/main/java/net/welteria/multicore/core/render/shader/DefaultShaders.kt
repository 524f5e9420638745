/*
 * Holds shared GLSL 1.30 fragment programs that read the fixed-function inputs gl_TexCoord[0] and
 * gl_Color, so callers must supply texture coordinates and a vertex color. None is compiled when
 * the object loads; each compiles on its first start.
 */
package net.welteria.multicore.core.render.shader

object DefaultShaders {
    /**
     * Treats texture alpha as distance with dist = 1 - a, giving full coverage below 0.5 and none
     * above 0.55; e.g. a 0.6 yields alpha 1, a 0.45 yields 0, and values in between fade smoothly.
     */
    val SDF_TEXT_SHADER = FragmentShader("""#version 130

uniform sampler2D texture0;

const float width = 0.5;
const float edge = 0.05;

void main(void) {
    float dist = 1.0 - texture(texture0, gl_TexCoord[0].xy).a;
    float alpha = 1.0 - smoothstep(width, width + edge, dist);
    
    gl_FragColor = vec4(gl_Color.rgb, gl_Color.a * alpha);
}""")

    /**
     * Scales texture coordinates to pixels within rect_width by rect_height and discards fragments
     * outside the arc in each corner square of that corner's radius; a radius of 0 keeps the
     * square corner.
     */
    val SOLID_ROUNDED_RECTANGLE_SHADER = FragmentShader("""#version 130
 
uniform float rect_width;
uniform float rect_height;

uniform float radius_tl;
uniform float radius_tr;
uniform float radius_bl;
uniform float radius_br;

void main(void) {
    vec2 dim = vec2(rect_width, rect_height);
    vec2 pix = dim * gl_TexCoord[0].xy;
    
    if(all(lessThan(pix, vec2(radius_tl, radius_tl)))) {
        if(distance(vec2(radius_tl, radius_tl), pix) > radius_tl)
            discard;
    }
    
    if(all(greaterThan(pix, vec2(rect_width - radius_br, rect_height - radius_br)))) {
        if(distance(vec2(rect_width - radius_br, rect_height - radius_br), pix) > radius_br)
            discard;
    }
    
    if(pix.x > rect_width - radius_tr && pix.y < radius_tr) {
        if(distance(vec2(rect_width - radius_tr, radius_tr), pix) > radius_tr)
            discard;
    }
    
    if(pix.x < radius_bl && pix.y > rect_height - radius_bl) {
        if(distance(vec2(radius_bl, rect_height - radius_bl), pix) > radius_bl)
            discard;
    }
    
    gl_FragColor = gl_Color;
}""")

    /**
     * Blends from color_from at u 0 to color_to at u 1.
     */
    val HORIZONTAL_GRADIENT = FragmentShader("""#version 130

uniform vec4 color_from;
uniform vec4 color_to;

void main(void) {
    gl_FragColor = mix(color_from, color_to, gl_TexCoord[0].x);
}""")

    /**
     * Same blend as above, but along v.
     */
    val VERTICAL_GRADIENT = FragmentShader("""#version 130

uniform vec4 color_from;
uniform vec4 color_to;

void main(void) {
    gl_FragColor = mix(color_from, color_to, gl_TexCoord[0].y);
}""")

}
