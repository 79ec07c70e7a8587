package stokes3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {

    StokesApplet3 parent;
    int wAncho, wAlto;     // ancho y alto de pantalla
    int cAlto, cAncho;     // altura y anchura de un caracter
    int orgX,orgY;  // coordenadas de pantalla del origen de la escala
    double escalaX, escalaY;

    double parametro; // b en s^-1
    double vInicial;  // velocidad inicial en m/s

    double dt = 0.025;  // paso temporal
    double t = 0.0;


    final int NPARTICULAS = 8;  // hay 8 partículas no libres, de 10 a 45 grados
    Polygon[] pol  = new Polygon[NPARTICULAS+1];  // el de la partícula libre se numera pol[NPARTICULAS]
    double[]  alcance = new double[NPARTICULAS+1];// alcance de las partículas; el último es el de la libre
    double[]  rango   = new double[NPARTICULAS];  // límite superior en la busqueda, de posición en y nula
                                                  // no vale 2V^2sen(2·ángulo)/g porque hay rozamiento

    
    boolean   bNuevo = false; //true==> se ha pulsado empieza y se dibuja el canvas

    // límites de la escala
    int xMax;
    int yMax;

    Image imag;
    Graphics gBuffer;
    Dimension dim;
    



    // Método constructor 
    public MiCanvas(StokesApplet3 parent) {
      this.parent = parent;

      for (int ii=0; ii<NPARTICULAS+1; ii++) pol[ii] = new Polygon();

      setBackground(Color.white);
      
    }  // fin de MiCanvas()
    
    
   
    void origenEscalas(Graphics g){

       wAncho = this.getSize().width;
       wAlto  = this.getSize().height;

       // dimensiones de un caracter de la fuente actual
       cAlto = g.getFontMetrics().getHeight();
       cAncho = g.getFontMetrics().stringWidth("0");

       orgY = wAlto - 2 * cAlto; 
       
       // escala provisional: 160 m en el eje x
       orgX = 4 * cAncho;
       escalaX = (wAncho - orgX)/160.0;

       // escala provisional: 60 m en el eje y
       escalaY = orgY/60.0; 
    }



    void setNuevo(double parametro, double velocidad){ // Aquí se crean los datos

       this.parametro = parametro;
       vInicial = velocidad;

       t = 0.0;

       origenEscalas(getGraphics()); // origen con el tamaño actual de la ventana

       for (int ii=0; ii<NPARTICULAS+1; ii++) {
           // Cuts each trajectory back to one point, so the previous run is dropped and npoints-1
           // stays a valid index in trayectorias.
           pol[ii].reset();
           pol[ii].addPoint(orgX, orgY);

           alcance[ii] = -1.0; //para no dibujar los mensajes que indican el valor del alcance
       } 

        // calcula el rango
        for (int ii=0; ii<NPARTICULAS;ii++){
           //1er aproximación al rango
           double R0 = vInicial*vInicial*Math.sin(2*(ii+2)*5*Math.PI/180)/9.8;
           // (ii+2)*5 equals 10 + 5·ii, the same angle mover gives particle ii. The drag-free
           // range R0 is the upper end of the search because drag only shortens the flight.
           PuntoMedio p = new PuntoMedio(parametro,vInicial,(ii+2)*5);
           rango[ii] = p.raiz(0.0, R0);
        }


        //calcula los límites de la gráfica
        
        //xMax múltiplo de 50
        double alcance = (vInicial*vInicial)/9.8;
        int nDivisiones = (int)(alcance/50.0) + 1;
        xMax = 50*nDivisiones;
        
        //yMax múltiplo de 25
        double alturaMax = vInicial*vInicial/39.2;
        // v²/39.2 = v²/(4g) is the drag-free peak height at 45°. For v = 60 it is 91.8, so yMax =
        // 100.
        nDivisiones = (int)(alturaMax/25) + 1;
        yMax = 25*nDivisiones;

        // Usa wAncho, orgX y el tamaño de caracter de origenEscalas. Quedan libres dos
        // caracteres a la derecha y uno arriba.
        escalaX=(double)(wAncho - orgX - 2*cAncho)/xMax;
        escalaY=(double)(orgY - cAncho)/yMax;
          

      bNuevo = true;      
    }



    // Dibuja los ejes incluida la leyenda
    void dibujaEjes(Graphics g){

      String texto = "";
      int x1, y1;

      g.drawLine(orgX,0,orgX,wAlto); // desde el origen hasta el final de la ventana
      g.drawString("y(m)",orgX+cAncho,cAlto);

      for (int ii=0; ii<=yMax; ii+=25){
         y1 = orgY - (int)(escalaY*ii);
         
         texto = String.valueOf(ii);
         g.drawString(texto, orgX - g.getFontMetrics().stringWidth(texto) - cAncho,y1+cAlto/2);
         g.drawLine(orgX,y1,orgX - cAncho,y1);
      }

      //en el de abajo el ultimo caracter está en la posición del extremo derecho del Canvas
      g.drawString("x(m)",wAncho -3*cAncho,orgY); 
      
      g.drawLine(orgX,orgY,wAncho,orgY);  // desde el origen hasta el lado derecho
      
      for (int ii=0; ii<=xMax; ii+=50){
         x1 = orgX + (int)(escalaX*ii);

         g.drawLine(x1,orgY,x1,orgY+cAncho);

         texto = String.valueOf(ii);
         g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto)/2,orgY+cAncho+cAlto);
      }
         
    
    }  // fin de dibujaEjes()


    
    // Mueve la partícula a una nueva posición
    void mover(){

       t += dt;

       // mueve las partículas no libres desde 10 hasta 45 grados, la última es la libre
       int x1,y1;
       for (int ii=0; ii<NPARTICULAS; ii++) {

         x1 = orgX + (int)(escalaX*posX(10 + ii*5, t));
         y1 = orgY - (int)(escalaY*posY(10 + ii*5, t));
         // Screen y grows downward, so y1 > orgY means below ground. The point is then not added,
         // and the printed range is the root in rango, not the last drawn x.
         if (y1 > orgY) {
           if (alcance[ii] < 0.0) alcance[ii] = rango[ii];
                                // el -1 es valor centinela para que dibuje el mensaje
         }
         else pol[ii].addPoint(x1,y1);
       }

       // posición de la partícula de rozamiento nulo
       x1 = orgX + (int)(escalaX*posLibreX(45, t));
       y1 = orgY - (int)(escalaY*posLibreY(45, t));
       // The free particle's range at 45° is exactly v²/g. Its landing sends message 0 to the
       // thread.
       if (y1 > orgY && alcance[NPARTICULAS] < 0.0) {
         alcance[NPARTICULAS] = vInicial*vInicial/9.8;
         parent.hilo.putMsg(0); // si ha tocado el suelo la última, se para
       }
       // Unlike the others, the free particle also keeps the point on the step that crosses the
       // ground.
       pol[NPARTICULAS].addPoint(x1,y1);
       
       repaint();
    }  // fin de mover()


    // posición de una partícula con rozamiento proporcional a su velocidad
    double posX(int angulo, double t){
      double v0 = vInicial*Math.cos(angulo*Math.PI/180);
      // Linear drag gives x = v0x(1 − e^(−bt))/b, which tends to v0x/b. parametro must be nonzero:
      // b = 0 gives 0/0 and a NaN position.
      double x = (1.0-Math.exp(-parametro*t))*v0/parametro;

      return x;
    }
    double posY(int angulo, double t){
      double v0 = vInicial*Math.sin(angulo*Math.PI/180);
      double y = ((1.0-Math.exp(-parametro*t))*(v0+9.8/parametro)-9.8*t)/parametro;
      return y;
    }

    // posición de una partícula de rozamiento nulo
    double posLibreX(int angulo, double t){
       double x = vInicial*Math.cos(angulo*Math.PI/180)*t;
       return x;
    }
    double posLibreY(int angulo, double t){
       // Motion without drag; 4.9 is g/2.
       double y = vInicial*Math.sin(angulo*Math.PI/180)*t - 4.9*t*t; 
       return y;
    }

    
    // pinta las trayectorias de todas las partículas
    public void trayectorias(Graphics g){

      // partículas no libres
      g.setColor(Color.red);
      for (int ii=0; ii<NPARTICULAS; ii++){
         //pinta la partícula como un punto grande
         g.fillOval(pol[ii].xpoints[pol[ii].npoints-1]-2,pol[ii].ypoints[pol[ii].npoints-1]-2,4,4);
         g.drawPolyline(pol[ii].xpoints,pol[ii].ypoints,pol[ii].npoints);
      }
   
      // partícula de rozamiento nulo
      g.setColor(Color.blue);
      g.fillOval(pol[NPARTICULAS].xpoints[pol[NPARTICULAS].npoints-1]-2,pol[NPARTICULAS].ypoints[pol[NPARTICULAS].npoints-1]-2,4,4);
      g.drawPolyline(pol[NPARTICULAS].xpoints,pol[NPARTICULAS].ypoints,pol[NPARTICULAS].npoints);
      
      // Dibuja los alcances
      g.setColor(Color.red);
      for (int ii=0; ii<NPARTICULAS; ii++){
         // The > 0 test hides the −1 sentinel. Ranges print with one decimal, so 367.346 → 3673 →
         // 367.3.
         if (alcance[ii] > 0) {

           String texto = String.valueOf(10 + ii*5) +
                          "-->" +
                          String.valueOf((double) Math.round(alcance[ii]*10)/10);

           // Angle rows start at row 4, under the header at row 3; the free particle takes row 12.
           g.drawString(texto, wAncho - 9*cAncho, (ii + 4)*cAlto);
           
           
         }
      }
      g.setColor(Color.blue);
      if (alcance[NPARTICULAS] > 0) { //alcance de la partícula libre
         String texto = "45 -->" + String.valueOf((double) Math.round(alcance[NPARTICULAS]*10)/10);
         g.drawString(texto, wAncho - 9*cAncho, (NPARTICULAS + 4)*cAlto);
      }
      
      // Dibuja a la derecha el tiempo y las leyendas
      g.setColor(Color.black);
      g.drawString("ángulo/alcance", wAncho-12*cAncho, 3*cAlto);
      String texto = String.valueOf((double) Math.round(t*10)/10);
      g.drawString("tiempo (s)", wAncho - 8*cAncho, cAlto);
      g.drawString(texto, wAncho-5*cAncho, 2*cAlto);

  }
   


    
     /**
      * repaint() desde mover llega directamente a update; el sistema llama a paint al descubrir
      * o redimensionar la ventana. Tras Empieza se mantienen el origen y las escalas de setNuevo,
      * para que todos los puntos de las trayectorias vayan a la misma escala.
      */
     public void paint(Graphics g) {
        // calcula origen y escalas provisionales a partir de las métricas de la fuente
        if (!bNuevo) origenEscalas(g);
        update(g);
     }//fin de paint()




     public void update(Graphics g){

        //crea el buffer haciendo doble buffer.
        Dimension d = getSize();
        // The buffer is rebuilt only on first use or on resize. gBuffer == null short-circuits
        // before dim, which is still null then.
        if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
             dim = d;
             imag = createImage(d.width,d.height);
             gBuffer = imag.getGraphics();
        }//fin if 

        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0,0,d.width,d.height);

        //Crea los ejes
        gBuffer.setColor(Color.black);
        dibujaEjes(gBuffer);

        // Before the first Empieza only the axes are drawn, since the polygons and ranges are not
        // set up yet.
        if ( bNuevo ) trayectorias(gBuffer);

        g.drawImage(imag,0,0,null);

    }//fin update()




}//fin de MiCanvas
