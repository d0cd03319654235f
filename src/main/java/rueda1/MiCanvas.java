package rueda1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws a cylinder rolling on a horizontal plane, pulled by a string that passes over a pulley to
 * a hanging block. The left part shows the plane with a centimetre scale and the right part shows
 * a vertical ruler. Animation frames are drawn off screen in update().
 */
public class MiCanvas extends Canvas {
    RuedaApplet1 parent;
    int wAncho;//Ancho ventana
    int wAlto;//Alto ventana
    int cAlto;//Alto fuente por defecto
    int cAncho;//Ancho caracter por defecto
    int orgXCilindro;//Origen horizontal (sistema del cilindro)
    int orgYCilindro;//Origen vertical (sistema del cilindro)
    int orgXPlano;//Origen horizontal (sistema del plano)
    int orgYRegla;//Origen vertical (sistema de la regla)
    double escala;//Escala (pixels/metro)
    double escalaModulo;//Escala (pixels/Newton)
    double masaCilindro;
    final double radioMax=0.5;
    double radioMin=0.25;
    double aCilindro=0;//Aceleración del centro del cilindro
    double x=0,y=0,t=0,dt=0.01;//Posición (m), Tiempo (s) y paso (s)
    boolean bNuevo=false;//Nuevo experimento
    Image imag;
    Graphics gBuffer;
    Dimension dim;

    public MiCanvas(RuedaApplet1 applet) {
        parent=applet;
        setBackground(Color.white);
    }

    //Obtiene el tamaño de la ventana, el ancho y alto de los caracteres
    //del tipo de fuente por defecto. Establece el origen del sistema de
    //referencia de la representación del cilindro (parte izquierda) y del
    //sistema de referencia de la representación del bloque (parte derecha)
    //Establece la escala general del dispositivo (pixels/metro)
    void origenEscalas(Graphics g) {
        // These values are recomputed only in paint(). update() draws with whatever paint() last
        // set, so before the first paint every scale and origin is still 0.
        wAncho=getSize().width;
        wAlto=getSize().height;
        cAlto=g.getFontMetrics().getHeight();
        cAncho=g.getFontMetrics().stringWidth("0");
        //Deja un margen inferior, de la altura de un caracter más el cilindro.
        //Al menos 1 pixel/metro, para que las graduaciones avancen aunque la ventana sea muy baja.
        escala=Math.max(1,wAlto/4-cAncho);
        //Origen del sistema del cilindro
        orgXCilindro=(int)(escala*radioMax);
        // The top margin is cAncho plus one outer radius, so the top of the wheel sits cAncho
        // below the canvas top. With wAlto=400 and cAncho=8, escala=92 px/m, the radius is 46 px
        // and orgYCilindro=54.
        orgYCilindro=cAncho+(int)(escala*radioMax);
        //Origen del sistema del plano horizontal
        orgXPlano=3*wAncho/4;
        //Origen del sistema de la regla vertical
        //Un radio mas 2 alturas de carácter (uno para la runa y otro para el
        //espacio vertical entre ruedas
        orgYRegla=orgYCilindro+(int)(escala*radioMax)+2*cAlto;
    }

    //Comienzar un nuevo movimiento, establecer las condiciones iniciales
    //No se usa el tiempo devuelto por System.CurrentTimeMillis(), el tiempo
    //se forma sumando incrementos constantes de dt
    void setNuevo(double masaBloque, double masaCilindro, double radio) {
        // With block 1 kg, cylinder 2 kg and radio 0.5, aCilindro=9.8·1.5/(3+2.25)=2.8 m/s².
        // escalaModulo makes the block weight m·g exactly 3·cAlto pixels long.
        this.masaCilindro=masaCilindro;
        // radio is the ratio of the inner to the outer radius, so 0.5 gives radioMin=0.25 m.
        radioMin=radio*radioMax;
        // Every run restarts from the drawn origins. Time then grows only through mover().
        t=0;x=0;y=0;
        //Ecuación de la cuerda
        //m1·a2=T-m1·g
        //Ecuación del cilindro
        //ICM·AlfaC=T·(R1+R2)
        //Si m2·R2^2=ICM=m2·R1^2/2+m2·R2^2/2 con R1=0 aparece m2·R2^2
        //Ecuación de enlace, a2=AlfaC·(R1+R2)
        //Aceleración del cilindro (SI)
        aCilindro=9.8*(radio+1)/(1.5*masaCilindro/masaBloque+(1+radio)*(1+radio));
        //Número de pixels/Newton
        escalaModulo=3*cAlto/(masaBloque*9.8);
        // The force arrows are drawn only once a run has been set up.
        bNuevo=true;
        repaint();
    }

    void planoHorizontal(Graphics g) {
        //Radio del cilindro(pixels)
        int radioExterior=(int)(escala*radioMax);
        g.setColor(Color.yellow);
        g.fillRect(0,orgYCilindro+radioExterior,orgXPlano,wAlto-orgYCilindro);
        g.setColor(Color.black);
        g.drawRect(0,orgYCilindro+radioExterior,orgXPlano,wAlto-orgYCilindro);
        g.drawString("cm",4,orgYCilindro+radioExterior+cAlto);
        int i=0,x2;
        //	Graduación horizontal
        do {
            // i is in centimetres and escala/100 is pixels per cm. Long labelled marks fall every
            // 50 cm and short marks every 10 cm.
            x2=orgXCilindro+(int)(i*escala/100);
            //Marca larga
            g.drawLine(x2,orgYCilindro+radioExterior,x2,orgYCilindro+radioExterior+cAncho);
            String texto=String.valueOf(i);
            g.drawString(texto,x2-(g.getFontMetrics().stringWidth(texto))/2,orgYCilindro+radioExterior+cAlto);
            //Marca corta
            for(int j=10;j<50;j+=10) {
                x2=orgXCilindro+(int)((i+j)*escala/100);
                g.drawLine(x2,orgYCilindro+radioExterior,x2,orgYCilindro+radioExterior+cAncho/2);
            }
            i+=50;
        }while(x2<orgXPlano-(int)escala);
        i=0;
        int y2;
        //Regla vertical
        do {
            // The ruler starts at orgYRegla and is marked the same way until it runs past the
            // bottom of the canvas.
            y2=orgYRegla+(int)(i*escala/100);
            //Marca larga
            g.drawLine(orgXPlano,y2,orgXPlano-cAncho,y2);
            g.drawString(String.valueOf(i),orgXPlano-4*cAncho,y2+cAlto/4);
            //Marca corta
            for(int j=10;j<50;j+=10) {
                y2=orgYRegla+(int)((i+j)*escala/100);
                g.drawLine(orgXPlano,y2,orgXPlano-cAncho/2,y2);
            }
            i+=50;
        }while(y2<wAlto);
    }

    void cilindro(Graphics g) {
        //Radio exterior del cilindro (pixels) x=a·t^2/2, v=a·t
        int radioExterior=(int)(escala*radioMax);
        x=0.5*aCilindro*t*t;
        //a·x·radioMax=a·t2·radioMax/2 es el espacio recorrido en un círculo
        //desenrrollado, en cambio en realidad el cilindro ha recorrido x
        //Así pues hay un ángulo de ambos desplazamientos es x/radioMax
        double angulo=x/radioMax;
        //Número de pixels del desplazamiento de la posición inicial
        int x1=orgXCilindro+(int)(escala*x);
        g.setColor(Color.lightGray);
        g.fillOval(x1-radioExterior,orgYCilindro-radioExterior,2*radioExterior,2*radioExterior);
        g.setColor(Color.black);
        g.drawOval(x1-radioExterior,orgYCilindro-radioExterior,2*radioExterior,2*radioExterior);
        //Radio interior del cilindro (pixels)
        int radioInterior=(int)(escala*radioMin);
        g.setColor(Color.gray);
        g.fillOval(x1-radioInterior,orgYCilindro-radioInterior,2*radioInterior,2*radioInterior);
        g.setColor(Color.black);
        g.drawOval(x1-radioInterior,orgYCilindro-radioInterior,2*radioInterior,2*radioInterior);
        //Radiales equiangulares para recalcar la rotación del disco
        for(int i=0;i<8;i++){
            // The angle is subtracted so the spokes turn clockwise while the wheel moves right.
            // The y term is also subtracted because screen y grows downward.
            int x2=x1+(int)(escala*radioMax*Math.cos(-angulo+i*Math.PI/4));
            int y2=orgYCilindro-(int)(escala*radioMax*Math.sin(-angulo+i*Math.PI/4));
            g.drawLine(x1,orgYCilindro,x2,y2);
        }
        //La cuerda
        //Extremo fijo paralelo al plano horizontal
        g.drawLine(x1,orgYCilindro-radioInterior,orgXPlano+radioInterior+radioExterior,orgYCilindro-radioInterior);
        //Extremo fijo formando un ángulo inicial con la horizontal
        g.drawLine(orgXPlano,orgYCilindro+radioExterior-2,orgXPlano+radioExterior+radioInterior,orgYCilindro-radioInterior);
        // The three lines, 2 px apart, draw one thicker string segment.
        g.drawLine(orgXPlano,orgYCilindro+radioExterior,orgXPlano+radioExterior+radioInterior,orgYCilindro-radioInterior);
        g.drawLine(orgXPlano,orgYCilindro+radioExterior+2,orgXPlano+radioExterior+radioInterior,orgYCilindro-radioInterior);
        //Polea
        g.fillOval(orgXPlano+radioExterior+radioInterior-cAncho,orgYCilindro-radioInterior,cAncho,cAncho);
        //Vectores (tensión, fuerza de rozamiento) Aceleración
        if (bNuevo) {
            //TColgante=1.5*m2·A2/(1+radio)
            double tension=1.5*masaCilindro*aCilindro/(1+radioMin/radioMax);
            // With the example values, tension=1.5·2·2.8/1.5=5.6 N.
            int modulo=(int)(escalaModulo*tension);
            dibujaFlecha(g,0.0,x1,orgYCilindro-radioInterior,modulo,Color.blue);
            // The friction is what is left of the net horizontal force m·a after the tension:
            // 5.6−2·2.8=0 N. It is 0 when the ratio is 0.5 and negative when the ratio is larger.
            double fRozamiento=tension-masaCilindro*aCilindro;
            modulo=(int)(escalaModulo*fRozamiento);
            // A negative friction points forward and is drawn at angle 0 with a positive length. A
            // positive friction is drawn backward at angle π.
            if(fRozamiento<0) dibujaFlecha(g,0.0,x1,orgYCilindro+radioExterior,-modulo,Color.red);
            else dibujaFlecha(g,Math.PI,x1,orgYCilindro+radioExterior,modulo,Color.red);
        }
        //Detiene la animación cuando el cilindro llega al final del plano
        if(x1>orgXPlano-2*radioExterior) parent.hilo.putMsg(0);
    }

    void bloque(Graphics g) {
        //Radio exterior del cilindro (pixels)
        int radioExterior=(int)(escala*radioMax);
        //Radio interior del cilindro (pixels)
        int radioInterior=(int)(escala*radioMin);
        //y=a·t^2/2, v=a·t
        y=0.5*aCilindro*(1+radioMin/radioMax)*t*t;
        //Número de pixels que ha recorrido el cuerpo en la posición inicial
        int y1=orgYRegla+(int)(y*escala);
        // The block moves (1+radioMin/radioMax) times as far as the cylinder centre. With a ratio
        // of 0.5, that is an acceleration of 1.5·2.8=4.2 m/s².
        g.setColor(Color.black);
        //Hilo colgando del bloque
        g.drawLine(orgXPlano+radioExterior+radioInterior,orgYCilindro-radioInterior,orgXPlano+radioExterior+radioInterior,y1);
        //Bloque
        g.setColor(Color.gray);
        g.fillRect(orgXPlano+radioExterior+radioInterior-cAncho/2,y1-cAlto/2,cAncho,cAlto);
        g.setColor(Color.black);
        g.drawRect(orgXPlano+radioExterior+radioInterior-cAncho/2,y1-cAlto/2,cAncho,cAlto);
        //Vectores (tensión, peso)
        if (bNuevo) {
            //TColgante=1.5*m2·A2/(1+radio)
            double tension=1.5*masaCilindro*aCilindro/(1+radioMin/radioMax);
            int modulo=(int)(escalaModulo*tension);
            dibujaFlecha(g,Math.PI/2,orgXPlano+radioExterior+radioInterior,y1,modulo,Color.blue);
            // The weight arrow has a fixed length of 3·cAlto because escalaModulo maps the block
            // weight to exactly that length.
            dibujaFlecha(g,-Math.PI/2,orgXPlano+radioExterior+radioInterior,y1,3*cAlto,Color.red);
        }
    }

    void tiempo(Graphics g) {
        //Impresión del tiempo en cada frame o fotograma
        g.setColor(Color.black);
        // The canvas font is restored after the time line, so only that line is bold 16.
        Font oldFont=getFont();
        Font fuente=new Font("Times",Font.BOLD,16);
        g.setFont(fuente);
        // The value is rounded to two decimals, so 1.234 is shown as 1.23.
        String texto="tiempo (s): ".concat(String.valueOf(((double)Math.round(t*100))/100));
        int alto=g.getFontMetrics().getHeight();
        int ancho=g.getFontMetrics().stringWidth("0");
        //Radio exterior del cilindro (pixels)
        int radioExterior=(int)(escala*radioMax);
        // The text rows start 4 character heights below the wheel.
        g.drawString(texto,ancho,orgYCilindro+radioExterior+4*cAlto+alto);
        g.setFont(oldFont);
        texto="cilindro (m): ".concat(String.valueOf(((double)Math.round(x*100))/100));
        g.drawString(texto,ancho,orgYCilindro+radioExterior+4*cAlto+2*alto);
        texto="bloque (m): ".concat(String.valueOf(((double)Math.round(y*100))/100));
        g.drawString(texto,ancho,orgYCilindro+radioExterior+4*cAlto+3*alto);
    }

    void dispositivo(Graphics g) {
        //Origen de coordenadas en la parte superior izquierda del rectángulo
        planoHorizontal(g);
        cilindro(g);
        bloque(g);
        tiempo(g);
    }

    void mover() {
        //Incrementa el tiempo en un frame y repinta o actualiza el gráfico
        t+=dt;
        repaint();
    }

    /**
     * fi is in radians, counterclockwise from +x. The y terms are subtracted because screen y
     * grows downward. Each side of the head is cap pixels long, at ±30° back from the shaft.
     */
    void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color) {
        int cap=g.getFontMetrics().stringWidth("0");
        int x2=x1+(int)(longitud*Math.cos(fi));
        int y2=y1-(int)(longitud*Math.sin(fi));
        g.setColor(color);
        //Punto de aplicación de la fuerza
        g.fillOval(x1-2,y1-2,4,4);
        // A zero length draws only the application point.
        if(longitud==0) return;
        //Flecha
        g.drawLine(x1,y1,x2,y2);
        //Parte derecha de la flecha
        int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6));
        int y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
        g.drawLine(x2,y2,x3,y3);
        //Parte izquierda de la flecha
        x3=x2-(int)(cap*Math.sin(-fi+Math.PI/3));
        y3=y2+(int)(cap*Math.cos(-fi+Math.PI/3));
        g.drawLine(x2,y2,x3,y3);
    }

    //Calcula origen y escalas y dibuja el dispositivo
    public void paint(Graphics g) {
        origenEscalas(g);
        dispositivo(g);
    }

    //Se ha sobre-escrito update para optimizar la animación usando un buffer
    public void update(Graphics g) {
        Dimension d=getSize();
        // The buffer is created on first use or when the size changes. dim is read only after the
        // null test has failed, so it is never read before being set.
        if((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height)) {
            dim=d;
            imag=createImage(d.width,d.height);
            gBuffer=imag.getGraphics();
        }
        // The buffer is cleared because the previous frame would otherwise stay underneath.
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0,0,d.width,d.height);
        dispositivo(gBuffer);
        // The finished frame is copied in one step, so partial drawings never reach the screen.
        g.drawImage(imag,0,0,null);
    }
}
