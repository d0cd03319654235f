/*
 * Draws a bar pivoted at the middle of the canvas with two blocks on it, each joined to a vertical
 * spring, and lets the user drag the blocks along the bar. d1 (left, -1..0) and d2 (right, 0..1)
 * are fractions of the half-length, and each spring's stretch comes from the moment balance of a
 * weight masa at the pivot. paint recomputes origin and scales, which also rebuilds the block hit
 * squares, then calls update to draw through an off-screen image. repaint from mouse events
 * reaches update directly, so it keeps the scales from the last paint.
 */
package ixsatra;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas implements MouseListener,MouseMotionListener {

    ZenravelApplet1 parent;
    int wAncho,wAlto;
    /**
     * Line height and width of "0" in the current font, used as the unit for every margin, dot and
     * hit square.
     */
    int cAlto, cAncho;
    int orgX, orgY;
    /**
     * Pixels per unit: one x unit is the bar's half-length, and one y unit spans 100 on the cm
     * rulers.
     */
    double escalaX, escalaY;
    double k1=30., k2=25.;
    /**
     * Block positions as fractions of the half-length, negative to the left; the drag handlers
     * rewrite them from the hit-square centres.
     */
    double d1=-0.75, d2=0.9;
    /**
     * Stays 0 until setNuevo, so both springs first draw unstretched with their fixed ends at
     * height 0.5 (50 on the rulers).
     */
    double masa = 0.;
    final double radio = 1.;
    /**
     * The bar and its axis are drawn only once this is set by setNuevo.
     */
    boolean bNuevo = false;
    Rectangle rectBloqueIzq = new Rectangle();
    Rectangle rectBloqueDcha = new Rectangle();
    boolean bArrastrarIzq = false;
    boolean bArrastrarDcha = false;
    /**
     * Pixel x of each block, then the mouse x last seen during a drag, used as the reference for
     * each move's delta.
     */
    int xBloqueIzq,xBloqueDcha;

    Image imag;
    Graphics gBuffer;
    Dimension dim;

    public MiCanvas(ZenravelApplet1 padre) {
        parent = padre;
        this.setBackground(Color.white);
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    void setNuevo(double k1, double k2) {
        this.k1 = k1;
        this.k2 = k2;
        masa = 1.; //kg
        // El constructor ya los añadió: se quitan antes para que no se acumulen
        removeMouseListener(this);
        removeMouseMotionListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        // Rebuilds the hit squares from the current d1 and d2 with the scales from the last paint;
        // before any paint those scales are still zero.
        iniRaton();
        bNuevo = true;
        repaint();
    }

    /**
     * Centres a 2*cAncho square on each block at bar level. It also clears both drag flags, so a
     * paint arriving mid-drag ends the drag.
     */
    void iniRaton() {
        xBloqueIzq = orgX + (int) (escalaX * d1);
        xBloqueDcha = orgX + (int) (escalaX * d2);
        rectBloqueIzq.setBounds(xBloqueIzq - cAncho,orgY-cAncho,2*cAncho,2*cAncho);
        rectBloqueDcha.setBounds(xBloqueDcha - cAncho,orgY-cAncho,2*cAncho,2*cAncho);
        bArrastrarIzq = false;
        bArrastrarDcha = false;
    }

    /**
     * Example: width 400 and cAncho 8 give escalaX = (400-112)/2 = 144 and orgX = 200, so the bar
     * runs from 56 to 344. That leaves seven character widths on each side, five of them for the
     * yellow rulers.
     */
    void origenEscalas(Graphics g){
        wAncho = this.getSize().width;
        wAlto = this.getSize().height;
        cAlto = g.getFontMetrics().getHeight();
        cAncho = g.getFontMetrics().stringWidth("0");

        escalaX = (wAncho-14*cAncho)/2.;
        orgX = wAncho/2;
        orgY = wAlto-2*cAlto;
        escalaY = (orgY-cAncho)/1.;

        iniRaton();
    }

    void dispositivo(Graphics g){

        String texto;
        int x1,y1,x2,y2;

        // eje
        if(bNuevo){
            int longitud = (int)(radio*escalaX);
            g.setColor(Color.lightGray);
            g.fillRect(orgX-longitud,orgY-cAncho/2,2*longitud,cAncho);
            g.setColor(Color.black);
            g.drawRect(orgX-longitud,orgY-cAncho/2,2*longitud,cAncho);
            g.fillOval(orgX-cAncho/2, orgY-cAncho/2,cAncho,cAncho);
            // Labelled ticks from -100 to 100 every 20, with a shorter unlabelled tick halfway;
            // the break stops that half tick from going past the right end.
            for(int i=-10;i<=10;i+=2){
                x1 = orgX+(int)(i*escalaX/10);
                g.drawLine(x1,orgY+2,x1,orgY+cAncho+2);
                texto = String.valueOf(i*10);
                g.drawString(texto,
                    x1-g.getFontMetrics().stringWidth(texto)/2,
                    orgY+cAncho+cAlto);
                if(i==10) break;
                x1 = orgX+(int)((i+1)*escalaX/10);
                g.drawLine(x1,orgY+2,x1,orgY+cAncho/2+2);
            }
        }

        // rótulos de los dos bloques horizontales
        x1 = orgX+(int)(d1*escalaX);
        // Shows the distance as a positive number: d1 = -0.75 gives round(750)/10 = 75.0.
        texto = String.valueOf((double) Math.round(-d1*1000)/10);
        g.drawString(texto,x1+2*cAncho,orgY-cAncho);
        x1 = orgX+(int)(d2*escalaX);
        texto = String.valueOf((double) Math.round(d2*1000)/10);
        g.drawString(texto,x1+2*cAncho,orgY-cAncho);

        // deformación izquierda
        x1 = orgX+(int)(d1*escalaX);
        // The left spring carries m·g·d2/(d2−d1). With d1 = -0.75, d2 = 0.9, m = 1 and k1 = 30
        // this gives 8.82/49.5 ≈ 0.178, so the fixed end is at 0.678 and labelled 67.8. With both
        // blocks at the pivot the denominator is 0 and the result is NaN.
        double deformacion = d2*masa*9.8/((-d1+d2)*k1);
        y1 = orgY-(int)((0.5+deformacion)*escalaY);
        x2 = x1;
        // Dashed guide from the block to the left ruler: a dash of cAncho/2 every cAncho. The
        // do-while draws at least one dash.
        do{
            g.drawLine(x2,y1,x2-cAncho/2,y1);
            x2 -= cAncho;
        }while(x2 > 5*cAncho);
        texto = String.valueOf((double)Math.round((0.5+deformacion)*1000)/10);
        g.drawString(texto,5*cAncho,y1-2);

        // muelle izquierda
        muelleVertical(g,d1,0,0.5+deformacion);

        // deformación derecha
        x1 = orgX+(int)(d2*escalaX);
        // The right spring carries m·g·(−d1)/(d2−d1). With the defaults and k2 = 25 it also comes
        // to about 0.178.
        deformacion = -d1*masa*9.8/((-d1+d2)*k2);
        y1 = orgY-(int)((0.5+deformacion)*escalaY);
        g.setColor(Color.black);
        x2 = x1;
        do{
            g.drawLine(x2,y1,x2+cAncho/2,y1);
            x2 += cAncho;
        }while(x2 < wAncho-5*cAncho);
        texto = String.valueOf((double)Math.round((0.5+deformacion)*1000)/10);
        g.drawString(texto,
            wAncho-5*cAncho-g.getFontMetrics().stringWidth(texto),y1-2);

        // muelle derecha
        muelleVertical(g,d2,0,0.5+deformacion);

        // zona izquierda
        g.setColor(Color.yellow);
        g.fillRect(0,0,5*cAncho,orgY+cAlto);
        g.setColor(Color.black);
        g.drawString("cm",cAncho,cAlto);
        // A labelled tick every 10 cm and minor ticks every 2 cm. The loop tests the y of the last
        // minor tick and stops once that tick comes within 2*cAlto of the top.
        int i=0;
        do{
            y1 = orgY-(int)(i*escalaY/100);
            g.drawLine(5*cAncho,y1,4*cAncho,y1);
            texto = String.valueOf(i);
            g.drawString(texto,
                 4*cAncho-g.getFontMetrics().stringWidth(texto),
                 y1+cAlto/4);
            for(int j=2;j<10;j+=2){
                y1 = orgY-(int)((i+j)*escalaY/100);
                g.drawLine(5*cAncho,y1,5*cAncho-3*cAncho/4,y1);
            }
            i+=10;
        }while(y1>2*cAlto);

        // zona derecha
        g.setColor(Color.yellow);
        g.fillRect(wAncho-5*cAncho,0,5*cAncho,orgY+cAlto);
        g.setColor(Color.black);
        g.drawString("cm",wAncho-2*cAncho,cAlto);
        i = 0;
        do{
            y1 = orgY-(int)(i*escalaY/100);
            g.drawLine(wAncho-5*cAncho,y1,wAncho-4*cAncho,y1);
            g.drawString(String.valueOf(i),wAncho-4*cAncho,y1+cAlto/4);
            for(int j=2;j<10;j+=2){
                y1 = orgY-(int)((i+j)*escalaY/100);
                g.drawLine(
                    wAncho-5*cAncho,y1,wAncho-5*cAncho+3*cAncho/4,y1);
            }
            i+=10;
        }while(y1>2*cAlto);
    }

    /**
     * Draws a 20-step zigzag from the block end (x, yMovil) to the fixed end (x, yFijo), then a
     * small black dot at the fixed end and a red disk of radius cAncho over the block.
     */
    void muelleVertical(Graphics g,double x,double yMovil,double yFijo){

        double dy = (yFijo-yMovil)/20;
        // radio = 3/2*cAlto

        double dx = 3*cAlto/2*Math.sin(Math.acos(dy*escalaY/(3*cAlto/2)))/escalaY;

        int x1 = orgX+(int)(x*escalaX);
        int y1 = orgY-(int)(yMovil*escalaY);
        int x2 = orgX+(int)((x+dx/2)*escalaX);
        int y2 = orgY-(int)((yMovil+dy/2)*escalaY);

        g.setColor(Color.black);
        g.drawLine(x1,y1,x2,y2);
        int sgn=1;
        // Even i gives -1, so the corners alternate sides at heights yMovil + dy/2 + (i−1)·dy. The
        // last corner is at 19.5·dy, and the line after the loop closes the spring to yFijo.
        for(int i=2;i<21;i++){
            sgn = i%2==0 ? -1 : 1;
            x1 = orgX+(int)((x+sgn*dx/2)*escalaX);
            y1 = orgY-(int)((yMovil+dy/2+(i-1)*dy)*escalaY);
            g.drawLine(x1,y1,x2,y2);
            x2=x1;y2=y1;
        }

        x1 = orgX+(int)(x*escalaX);
        y1 = orgY-(int)(yFijo*escalaY);
        g.drawLine(x1,y1,x2,y2);
        g.fillOval(x1-cAncho/2,y1-cAncho/2,cAncho,cAncho);
        x1 = orgX+(int)(x*escalaX);
        y1 = orgY-(int)(yMovil*escalaY);
        g.setColor(Color.red);
        g.fillOval(x1-cAncho,y1-cAncho,2*cAncho,2*cAncho);
    }

    public void paint(Graphics g){
        origenEscalas(g);
        update(g);
    }

    /**
     * Overriding update skips AWT's default clear before drawing, and the whole frame is built off
     * screen and copied in one drawImage.
     */
    public void update(Graphics g){

        Dimension d = getSize();
        // gBuffer is tested first so that dim, still null before the first frame, is read only
        // after it has been set. The image is rebuilt only when the size changes.
        if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        // Blanquear el buffer
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, d.width, d.height);

        // Elementos sobre el gBuffer
        gBuffer.setColor(Color.black);
        dispositivo(gBuffer);

        // Imagen final sobre el Canvas
        g.drawImage(imag, 0, 0, null);
    }

    /**
     * If the two squares overlap, for example with both blocks near the pivot, one press starts
     * dragging both.
     */
    public void mousePressed(MouseEvent ev) {
        if(rectBloqueIzq.contains(ev.getX(),ev.getY())){
            xBloqueIzq = ev.getX();
            bArrastrarIzq = true;
        }

        if(rectBloqueDcha.contains(ev.getX(),ev.getY())){
            xBloqueDcha = ev.getX();
            bArrastrarDcha = true;
        }
    }

    /**
     * Applies the final mouse delta, then clamps. Example: orgX = 200, escalaX = 144 and a square
     * centre at 40 give d1 = -160/144 ≈ -1.11, which is set to -1 and the square moved back to the
     * bar's left end.
     */
    public void mouseReleased(MouseEvent ev){
        if(bArrastrarIzq){
            bArrastrarIzq = false;
            rectBloqueIzq.x += ev.getX() - xBloqueIzq;
            d1 = (-orgX+rectBloqueIzq.x+cAncho)/escalaX;
            if(d1 < -1.0){
                d1 = -1.;
                rectBloqueIzq.x = orgX+(int)(d1*escalaX)-cAncho;
            }
            if(d1 > 0.) {
                d1 = 0.;
                rectBloqueIzq.x = orgX-cAncho;
            }
            xBloqueIzq = ev.getX();
        }
        if(bArrastrarDcha){
            bArrastrarDcha = false;
            rectBloqueDcha.x += ev.getX() - xBloqueDcha;
            // Clamps the right block to the lever's right half on release.
            d2 = (-orgX+rectBloqueDcha.x+cAncho)/escalaX;
            if(d2 > 1.0){
                d2 = 1.;
                rectBloqueDcha.x = orgX+(int)(d2*escalaX)-cAncho;
            }
            if(d2 < 0.){
                d2 = 0.;
                rectBloqueDcha.x = orgX-cAncho;
            }
            xBloqueDcha = ev.getX();
        }
        repaint();
    }

    /**
     * The guard tests the square's position before this move, so a block can pass the bar end or
     * the pivot by one event's delta. It then stops following the mouse until mouseReleased clamps
     * it.
     */
    public void mouseDragged(MouseEvent ev){
        int x1 = orgX+(int)(radio*escalaX);
        int x2 = orgX+(int)(-radio*escalaX);
        if(bArrastrarIzq && rectBloqueIzq.x+cAncho >= x2 && rectBloqueIzq.x+cAncho <= orgX){
            rectBloqueIzq.x += ev.getX() - xBloqueIzq;
            d1 = (-orgX+rectBloqueIzq.x+cAncho)/escalaX;
            xBloqueIzq = ev.getX();
        }
        if(bArrastrarDcha && rectBloqueDcha.x+cAncho >= orgX && rectBloqueDcha.x+cAncho <= x1){
            rectBloqueDcha.x += ev.getX() - xBloqueDcha;
            d2 = (-orgX+rectBloqueDcha.x+cAncho)/escalaX;
            xBloqueDcha = ev.getX();
        }
        repaint();
    }

    public void mouseEntered(MouseEvent ev){}
    public void mouseClicked(MouseEvent ev){}
    public void mouseExited(MouseEvent ev){}
    public void mouseMoved(MouseEvent ev){}

}
