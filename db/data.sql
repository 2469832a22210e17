-- sysgrif: rows the program needs to start and its jobs to run. Loaded by db/setup.sh after schema.sql.

-- caja y objetivos de venta
insert into tbl_cajabanco (id_cajabanco, descripcion, caja_banco) values
    (1, 'CAJA PRINCIPAL', false), (2, 'CAJA SECUNDARIA', false), (3, 'CUENTA BANCO NACION', true);
select setval('tbl_cajabanco_id_cajabanco_seq', 3);
insert into tbl_concepto (id_concepto, descripcion, tipo) values
    ('01', 'VENTA', 'TRASLADO'), ('02', 'COMPRA', 'TRASLADO'), ('04', 'TRASLADO ENTRE ESTABLECIMIENTOS', 'TRASLADO'),
    ('13', 'OTROS', 'TRASLADO'), ('20', 'APERTURA DE CAJA', 'CAJA'), ('21', 'INGRESOS DIVERSOS', 'CAJA');
insert into tbl_tipoobjetivo (id_tipoobjetivo, descripcion) values (1, 'VENTAS'), (2, 'COBRANZAS');
select setval('tbl_tipoobjetivo_id_tipoobjetivo_seq', 2);
insert into tbl_periodo (id_periodo, descripcion) values (1, '2026'), (2, '2027');
select setval('tbl_periodo_id_periodo_seq', 2);
insert into tbl_usuariocaja (id_usuario, id_cajabanco, predeterminado) values ('1', 1, true), ('1', 2, false);
insert into tbl_configseries (id_empresa, id_sucursal, id_comprobante, id_tranzaccion, serie, numero, impresora, plantilla,
                              serie_impresora) values (1, 1, 3, '32', 'T001', 0, 'Sin Impresora', 'ReciboCaja.jrxml', '-');
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion,
                         empleado, cliente)
values ('701', 1, '45678901', 'ROSA', 'VENDEDORA', 'OBJETIVOS', 'VENDEDORA OBJETIVOS ROSA', 'AV. PRINCIPAL 123 - LIMA', true, false),
       ('702', 1, '46789012', 'LUIS', 'CLIENTE', 'VALES', 'CLIENTE VALES LUIS', 'JR. LOS PINOS 77 - LIMA', false, true);
insert into tbl_valeconsumo (id_vale, id_sucursal, id_comprobante, serie, numero, fec_emision, id_concepto, id_cliente,
                             id_moneda, id_vendedor, id_tipoventa, imp_vale, imp_facturado, glosa, id_usuario, id_estado) values
    (1, 1, 3, 'V001', '0000001', now(), '21', '702', 1, '701', 1, 50.00, 10.00, 'VALE DE PRUEBA', '1', 1),
    (2, 1, 3, 'V001', '0000002', '2026-03-15 10:00', '21', '702', 1, '701', 1, 40.00, 0.00, 'VALE DE MARZO', '1', 1),
    (3, 1, 3, 'V001', '0000003', '2026-03-16 10:00', '21', '702', 1, '701', 1, 20.00, 20.00, 'VALE FACTURADO', '1', 1),
    (4, 1, 3, 'V001', '0000004', '2026-03-17 10:00', '21', '702', 1, '701', 1, 30.00, 0.00, 'VALE ANULADO', '1', 3);
select setval('tbl_valeconsumo_id_vale_seq', 4);
insert into tbl_detvaleconsumo (id_vale, id_sucursal_vale, item, id_producto, id_unidad, id_lista, cantidad, precio, dscto, total,
                                cantidad_facturada, id_estado) values
    (1, 1, 1, 'P0001', 1, 1, 3, 10.00, 0, 30.00, 1, 1),
    (1, 1, 2, 'P0002', 1, 1, 1, 20.00, 0, 20.00, 0, 1),
    (1, 1, 3, 'P0002', 1, 1, 2, 20.00, 0, 40.00, 0, 3),
    (2, 1, 1, 'P0001', 1, 1, 4, 10.00, 0, 40.00, 0, 1);

-- core
insert into tbl_estado values (1, 'ACTIVO'), (2, 'INACTIVO'), (3, 'ANULADO');
insert into tbl_empresa (id_empresa, razon_social, nombre_comercial, ruc, direccion, telefono, email, emisor_electronico)
values (1, 'COMERCIAL SYSGRIF S.A.C.', 'SYSGRIF', '20123456789', 'AV. PRINCIPAL 123 - LIMA', '01-4567890',
        'ventas@sysgrif.pe', false);
select setval('tbl_empresa_id_empresa_seq', 1);
insert into tbl_sucursal (id_sucursal, id_empresa, nombre, direccion) values (1, 1, 'TIENDA PRINCIPAL', 'AV. PRINCIPAL 123 - LIMA');
select setval('tbl_sucursal_id_sucursal_seq', 1);
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon,
                         direccion, empleado)
values ('1', 1, '40000001', 'ADMINISTRADOR', 'DEL', 'SISTEMA', 'ADMINISTRADOR DEL SISTEMA', 'AV. PRINCIPAL 123 - LIMA', true);
select setval('tbl_persona_seq', 1);
insert into tbl_turno (id_turno, descripcion, hora_inicio, hora_fin) values
    (1, 'MAÑANA', '08:00', '14:00'), (2, 'TARDE', '14:00', '20:00');
select setval('tbl_turno_id_turno_seq', 2);
insert into tbl_usuario (id_usuario, usuario, clave, id_persona, id_empresa, id_sucursal, id_almacen, id_turno, lista_precio,
                         serie_pedido, modifica_precio, autoriza_credito, clave_credito)
values ('1', 'admin', crypt('admin123', gen_salt('bf')), '1', 1, 1, 1, 1, 1, '0001', true, true, 'admin123');
insert into tbl_usuario_sucursal values ('1', 1, true, 1);
insert into tbl_usuario_almacen values ('1', 1, true, 1);
insert into tbl_series_usuario (id_usuario, id_proceso, id_comprobante, serie, predeterminado) values
    ('1', 10, 7, '0001', true), ('1', 11, 8, '0001', true), ('1', 12, 11, '0001', true);
insert into tbl_moneda (id_moneda, descripcion, desc_corta, predeterminado) values
    (1, 'SOLES', 'S/', true), (2, 'DOLARES', 'US$', false);
select setval('tbl_moneda_id_moneda_seq', 2);
insert into tbl_igv (porcentaje, fecha) values (18.00, '2020-01-01');
insert into tbl_tipocambio (fecha, compra, venta) values (current_date, 3.7200, 3.7500);
insert into tbl_comprobante (id_comprobante, descripcion, desc_corta, codigo_sunat, prefix) values
    (1, 'FACTURA', 'FAC', '01', 'F'), (2, 'BOLETA DE VENTA', 'BVT', '03', 'B'), (3, 'TICKET', 'TCK', '12', null),
    (4, 'NOTA DE CREDITO', 'NC', '07', null), (5, 'NOTA DE DEBITO', 'ND', '08', null),
    (6, 'RECIBO DE CAJA', 'RBO', null, null), (7, 'NOTA DE INGRESO', 'NI', null, null),
    (8, 'NOTA DE SALIDA', 'NS', null, null), (9, 'PEDIDO', 'PRE', null, null), (10, 'COTIZACION', 'CTV', null, null),
    (11, 'KIT DE PRODUCTOS', 'KIT', null, null), (12, 'ORDEN DE COMPRA', 'OC', null, null),
    (13, 'GUIA DE REMISION TRANSPORTISTA', 'GRT', '31', null), (34, 'GUIA DE REMISION', 'GR', '09', null);
select setval('tbl_comprobante_id_comprobante_seq', 34);
insert into tbl_tranzaccion values
    ('20', 'VENTAS', 'VT', 'VT', 1), ('32', 'CAJA', 'CJ', 'CJ', 1), ('02', 'COMPRAS', 'CP', 'CP', 1),
    ('10', 'INGRESO A ALMACEN', 'ING', 'NI', 1), ('11', 'SALIDA DE ALMACEN', 'SAL', 'NS', 1),
    ('16', 'TRASLADO ENTRE ALMACENES', 'TRA', 'TR', 1);
insert into tbl_configseries (id_empresa, id_sucursal, id_comprobante, id_tranzaccion, serie, numero, impresora, plantilla,
                              serie_impresora) values
    (1, 1, 1, '20', '0001', 0, 'Sin Impresora', 'Factura.jrxml', '-'),
    (1, 1, 2, '20', '0001', 0, 'Sin Impresora', 'Boleta.jrxml', '-'),
    (1, 1, 3, '20', '0001', 0, 'Sin Impresora', 'Ticket.jrxml', '-'),
    (1, 1, 6, '32', '0001', 0, 'Sin Impresora', 'ReciboCaja.jrxml', '-'),
    (1, 1, 7, '20', '0001', 0, 'Sin Impresora', 'NotaIngreso.jrxml', '-'),
    (1, 1, 8, '20', '0001', 0, 'Sin Impresora', 'NotaSalida.jrxml', '-'),
    (1, 1, 9, '20', '0001', 0, 'Sin Impresora', 'Pedido.jrxml', '-'),
    (1, 1, 10, '20', '0001', 0, 'Sin Impresora', 'Cotizacion.jrxml', '-'),
    (1, 1, 11, '20', '0001', 0, 'Sin Impresora', 'Kit.jrxml', '-'),
    (1, 1, 12, '20', '0001', 0, 'Sin Impresora', 'OrdenCompra.jrxml', '-'),
    (1, 1, 13, '20', '0001', 0, 'Sin Impresora', 'GuiaTransportista.jrxml', '-'),
    (1, 1, 34, '20', '0001', 0, 'Sin Impresora', 'GuiaRemision.jrxml', '-');
insert into tbl_parametros (id_flagconfig, id_sucursal, nombre, valor, operacion) values
    (18, 1, 'LINEAS POR BOLETA', '20.00', false), (19, 1, 'LINEAS POR FACTURA', '20.00', false),
    (20, 1, 'OPERACION PREDETERMINADA (IGV)', '1.00', true), (21, 1, 'LINEAS POR TICKET', '40.00', false),
    (23, 1, 'MODO CONCESIONARIA', '0.00', false);
insert into tbl_tipoventa (id_tipoventa, descripcion, desc_corta) values (1, 'CONTADO', 'CON'), (2, 'CREDITO', 'CRE');
select setval('tbl_tipoventa_id_tipoventa_seq', 2);
insert into tbl_operacion (id_operacion, descripcion, desc_corta) values
    (1, 'OPERACION GRAVADA', 'GRA'), (2, 'OPERACION NO GRAVADA', 'NGR'), (3, 'OPERACION EXONERADA', 'EXO'),
    (4, 'OPERACION INAFECTA', 'INA'), (5, 'GRAVADA POR ITEM', 'GIT');
select setval('tbl_operacion_id_operacion_seq', 5);
insert into tbl_mes values (1, 'ENERO'), (2, 'FEBRERO'), (3, 'MARZO'), (4, 'ABRIL'), (5, 'MAYO'), (6, 'JUNIO'),
    (7, 'JULIO'), (8, 'AGOSTO'), (9, 'SETIEMBRE'), (10, 'OCTUBRE'), (11, 'NOVIEMBRE'), (12, 'DICIEMBRE');
insert into tbl_tiempoentrega (id_tiempo, descripcion) values (1, 'INMEDIATA'), (2, '3 DIAS'), (3, '7 DIAS'), (4, '15 DIAS');
select setval('tbl_tiempoentrega_id_tiempo_seq', 4);
insert into tbl_tiempovalides (id_valides, descripcion) values (1, '7 DIAS'), (2, '15 DIAS'), (3, '30 DIAS');
select setval('tbl_tiempovalides_id_valides_seq', 3);
insert into tbl_almacen (id_almacen, id_empresa, id_sucursal, descripcion, direccion) values
    (1, 1, 1, 'ALMACEN PRINCIPAL', 'AV. PRINCIPAL 123 - LIMA'), (2, 1, 1, 'ALMACEN SECUNDARIO', 'JR. COMERCIO 456 - LIMA');
select setval('tbl_almacen_id_almacen_seq', 2);
insert into tbl_unidad (id_unidad, descripcion, desc_corta, cantidad) values
    (1, 'UNIDAD', 'UND', 1), (2, 'CAJA X 12', 'CJA', 12), (3, 'METRO', 'MT', 1);
select setval('tbl_unidad_id_unidad_seq', 3);
insert into tbl_producto (id_producto, descripcion, presentacion, id_unidad, igv, costo) values
    ('P0001', 'PRODUCTO DE PRUEBA UNO', 'GENERICO', 1, 18.00, 8.00),
    ('P0002', 'PRODUCTO DE PRUEBA DOS', 'GENERICO', 1, 18.00, 15.00);
insert into tbl_precios (id_producto, id_unidadventa, id_listaprecio, val_unidad, unidad_inventario, predeterminado, coste,
                         precio1, precio2, precio3, precio4, val_minimo_venta) values
    ('P0001', 1, 1, 1, true, true, 8.00, 10.00, 9.50, 9.00, 8.50, 8.00),
    ('P0001', 2, 1, 12, false, false, 96.00, 115.00, 110.00, 105.00, 100.00, 96.00),
    ('P0002', 1, 1, 1, true, true, 15.00, 20.00, 19.00, 18.00, 17.00, 15.00);
insert into tbl_stock values ('P0001', 1, 100), ('P0001', 2, 50), ('P0002', 1, 80);

-- mantenimiento: ubigeos, zonas/sectores, tipos de telefono, estados civiles, comisiones, familias/marcas, clientes
insert into tbl_ubigeo values
    ('150101', 'LIMA', 'LIMA', 'LIMA'), ('150122', 'LIMA', 'LIMA', 'MIRAFLORES'), ('150131', 'LIMA', 'LIMA', 'SAN ISIDRO'),
    ('150140', 'LIMA', 'LIMA', 'SANTIAGO DE SURCO'), ('070101', 'CALLAO', 'CALLAO', 'CALLAO'),
    ('040101', 'AREQUIPA', 'AREQUIPA', 'AREQUIPA'), ('130101', 'LA LIBERTAD', 'TRUJILLO', 'TRUJILLO');
insert into tbl_zona (id_zona, descripcion) values (1, 'ZONA CENTRO'), (2, 'ZONA SUR'), (3, 'ZONA NORTE');
select setval('tbl_zona_id_zona_seq', 3);
insert into tbl_sector (id_sector, id_zona, descripcion, id_ubigeo) values
    (1, 1, 'RUTA CERCADO', '150101'), (2, 2, 'RUTA MIRAFLORES', '150122'), (3, 2, 'RUTA SAN ISIDRO', '150131'),
    (4, 2, 'RUTA SURCO', '150140'), (5, 3, 'RUTA CALLAO', '070101');
select setval('tbl_sector_id_sector_seq', 5);
insert into tbl_tipotelefono (id_tipotelefono, descripcion, abreviatura) values
    (1, 'TELEFONO FIJO', 'FIJO'), (2, 'CELULAR', 'CELULAR'), (3, 'RED PRIVADA MOVISTAR', 'RPM'), (4, 'NEXTEL', 'NEXTEL');
select setval('tbl_tipotelefono_id_tipotelefono_seq', 4);
insert into tbl_estadocivil (id_estadocivil, descripcion) values
    (1, 'SOLTERO'), (2, 'CASADO'), (3, 'VIUDO'), (4, 'DIVORCIADO'), (5, 'CONVIVIENTE');
select setval('tbl_estadocivil_id_estadocivil_seq', 5);
insert into tbl_tipocomision (id_tipocomision, descripcion) values (1, 'COMISION POR VENTAS'), (2, 'COMISION POR COBRANZAS');
select setval('tbl_tipocomision_id_tipocomision_seq', 2);
insert into tbl_comisionporcent (id_tipocomision, id_tipoventa, nombre, porcentaje, fecha_inicio, fecha_fin) values
    (1, 1, 'VENTAS AL CONTADO', 2.00, '2026-01-01', '2026-12-31'),
    (2, 2, 'COBRANZA DE CREDITOS', 1.50, '2026-01-01', '2026-12-31');
insert into tbl_familia (id_familia, descripcion, desc_corta) values
    (1, 'ABARROTES', 'ABA'), (2, 'LIMPIEZA', 'LIM'), (3, 'FERRETERIA', 'FER'), (4, 'REPUESTOS', 'REP');
select setval('tbl_familia_id_familia_seq', 4);
insert into tbl_marca (id_marca, descripcion, desc_corta) values (1, 'GENERICA', 'GEN'), (2, 'TOYOTA', 'TOY');
select setval('tbl_marca_id_marca_seq', 2);
insert into tbl_marcafamilia (id_marca, id_familia) values (1, 1), (1, 2), (2, 4);
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion, cliente)
values ('401', 1, '41234567', 'JUAN CARLOS', 'PEREZ', 'GOMEZ', 'PEREZ GOMEZ JUAN CARLOS', 'JR. LAS FLORES 120 - LIMA', true),
       ('402', 6, '20456789012', null, null, null, 'DISTRIBUIDORA EL SOL S.A.C.', 'AV. LOS OLIVOS 455 - LIMA', true);
insert into tbl_direccion (id_persona, direccion, id_sector, referencia) values
    ('401', 'JR. LAS FLORES 120', 1, 'FRENTE AL PARQUE'), ('402', 'AV. LOS OLIVOS 455', 2, 'ESQUINA CON AV. ARAMBURU');
-- maestros de personal que piden los combos del colaborador (ids altos: los que graban los dialogos empiezan en 1)
insert into tbl_cargo (id_cargo, descripcion, desc_corta) values (401, 'VENDEDOR', 'VEN'), (402, 'CHOFER', 'CHO');
insert into tbl_gradoestudios (id_gradoestudios, descripcion, desc_corta) values (401, 'SECUNDARIA', 'SEC'), (402, 'SUPERIOR', 'SUP');
insert into tbl_profesion (id_profesion, descripcion, desc_corta) values (401, 'NINGUNA', 'NIN'), (402, 'CONTADOR', 'CON');
insert into tbl_lugartrabajo (id_lugartrabajo, descripcion, desc_corta) values (401, 'TIENDA PRINCIPAL', 'TDA');
insert into tbl_centrocostos (id_centrocostos, descripcion, desc_corta) values (401, 'VENTAS', 'VTA'), (402, 'ADMINISTRACION', 'ADM');
insert into tbl_sistemaprivpens (id_sistemaprivpens, descripcion, desc_corta) values (401, 'SNP - ONP', 'ONP'), (402, 'AFP INTEGRA', 'INT');

-- guias de remision: un destinatario con su direccion y un transportista con su unidad
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion,
                         email, cliente, empleado)
values ('801', 6, '20555555551', null, null, null, 'CLIENTE GUIAS S.A.C.', 'AV. INDUSTRIAL 800 - LIMA', 'guias@cliente.pe', true, false),
       ('802', 1, '40000008', 'PEDRO', 'RAMOS', 'TELLO', 'RAMOS TELLO PEDRO', 'JR. CHOFERES 12 - LIMA', '', false, true);
insert into tbl_direccion (id_persona, direccion, id_sector, referencia) values ('801', 'AV. INDUSTRIAL 800 - LIMA', 1, 'ALMACEN');
insert into tbl_unidadtransporte (id_unidadtransporte, modelo, marca, placa, capacidad, color, id_sucursal, ruc, razon_social, direccion)
values (801, 'HILUX', 'TOYOTA', 'ABC-123', 1000, 'BLANCO', 1, '20100000801', 'TRANSPORTES RAPIDOS S.A.C.', 'AV. CARGA 50 - LIMA');
insert into tbl_transportista (id_transportista, id_sucursal, id_unidadtransporte, id_colaborador, nro_licencia, nro_constancia)
values (801, 1, 801, '802', 'Q40000008', 'CI-0801');

-- ventas: producto de texto libre (lineas T-Texto), un cliente con su direccion y retazos de un producto
insert into tbl_producto (id_producto, descripcion, presentacion, id_unidad, igv, controla_stock, costo) values
    ('C01-TXT', 'TEXTO LIBRE', '', 1, 18.00, false, 0);
insert into tbl_precios (id_producto, id_unidadventa, id_listaprecio, val_unidad, unidad_inventario, predeterminado, coste,
                         precio1, precio2, precio3, precio4, val_minimo_venta) values
    ('C01-TXT', 1, 1, 1, true, true, 0, 0, 0, 0, 0, 0);
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion, cliente)
values ('501', 6, '20500000501', null, null, null, 'CLIENTE COTIZACIONES S.A.C.', 'AV. VENTAS 501 - LIMA', true);
insert into tbl_direccion (id_persona, direccion, id_sector, referencia) values ('501', 'AV. VENTAS 501 - LIMA', 1, 'OFICINA');
insert into tbl_retazo (id_producto, id_almacen, ancho, alto, cantidad) values ('P0001', 1, 120, 80, 1), ('P0001', 1, 60, 45, 2);

-- facturacion: concepto de caja de los anticipos y un cliente para facturar
insert into tbl_concepto (id_concepto, descripcion, tipo) values ('22', 'ANTICIPO DE CLIENTE', 'CAJA');
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombres, ape_paterno, ape_materno, nombre_razon, direccion, cliente)
values ('601', 1, '46000601', 'ROSA', 'DIAZ', 'LUNA', 'DIAZ LUNA ROSA', 'AV. FACTURAS 601 - LIMA', true);
insert into tbl_direccion (id_persona, direccion, id_sector, referencia) values ('601', 'AV. FACTURAS 601 - LIMA', 1, 'CASA');

-- compras, registro de ventas, creditos y contabilidad: un proveedor con dos ordenes de compra (pendiente y
-- aprobada), dos ventas de febrero, una venta al credito con tres letras (una pagada, una a medias), auxiliares y sub diarios
insert into tbl_estadoordencompra values (1, 'PENDIENTE'), (2, 'APROBADO'), (3, 'ANULADO');
insert into tbl_persona (id_persona, id_tipodocumento, doc_persona, nombre_razon, direccion, proveedor, cliente) values
    ('1001', 6, '20601001001', 'PROVEEDOR ORDENES S.A.C.', 'AV. COMPRAS 100 - LIMA', true, false),
    ('1002', 1, '41001002', 'CLIENTE LETRAS MARIA', 'JR. CREDITOS 200 - LIMA', false, true);
insert into tbl_ordencompra (id_cotizaorden, serie, numero, fecha, id_proveedor, fecha_entrega, valor_compra, imp_igv, imp_total,
                             condicion_pago, observacion, id_estado, id_usuario) values
    (1001, '0001', '0000901', '2026-11-02', '1001', '2026-11-10', 100.00, 18.00, 118.00, 'CONTADO', 'ORDEN PENDIENTE DE PRUEBA', 1, '1'),
    (1002, '0001', '0000902', '2026-11-03', '1001', '2026-11-12', 50.00, 9.00, 59.00, 'CONTADO', 'ORDEN APROBADA DE PRUEBA', 2, '1');
insert into tbl_detordencompra (id_cotizaorden, item, id_producto, descripcion, id_unidad, cantidad, precio, total) values
    (1001, 1, 'P0001', 'PRODUCTO DE PRUEBA UNO', 1, 10, 8.00, 80.00),
    (1001, 2, 'P0002', 'PRODUCTO DE PRUEBA DOS', 1, 1, 20.00, 20.00),
    (1002, 1, 'P0001', 'PRODUCTO DE PRUEBA UNO', 1, 5, 10.00, 50.00);
insert into tbl_facturacion (id_facturacion, id_sucursal, id_comprobante, serie, numero, fecha_venta, id_cliente, dni_cliente,
                             nomape_cliente, id_moneda, id_tipoventa, id_operacion, imp_bruto, valor_venta, imp_igv, imp_total,
                             imp_neto, id_estado, id_usuario) values
    (1001, 1, 1, '0001', '0009001', '2026-02-10 10:00', '402', '20456789012', 'DISTRIBUIDORA EL SOL S.A.C.', 1, 1, 1,
     118.00, 100.00, 18.00, 118.00, 118.00, 1, '1'),
    (1002, 1, 2, '0001', '0009002', '2026-02-11 11:00', '401', '41234567', 'PEREZ GOMEZ JUAN CARLOS', 1, 1, 3,
     50.00, 50.00, 0.00, 50.00, 50.00, 1, '1'),
    (1003, 1, 1, '0001', '0009003', '2026-03-01 09:00', '1002', '41001002', 'CLIENTE LETRAS MARIA', 1, 2, 1,
     300.00, 254.24, 45.76, 300.00, 300.00, 1, '1');
insert into tbl_credito (id_credito, id_facturacion, id_sucursal, id_cliente, fec_emision, imp_credito, imp_cuota, nro_cuotas,
                         intervalo_cuota, dias_gracia) values (1001, 1003, 1, '1002', '2026-03-01', 300.00, 100.00, 3, 30, 0);
insert into tbl_cuotacredito (id_credito, nro_cuota, fecha_vencimiento, capital, interes, monto_cuota, saldo) values
    (1001, 1, '2026-04-01', 100.00, 0, 100.00, 0.00), (1001, 2, '2026-05-01', 100.00, 0, 100.00, 60.00),
    (1001, 3, '2026-06-01', 100.00, 0, 100.00, 100.00);
insert into tbl_auxiliar (id_auxiliar, id_empresa, descripcion) values (1, 1, 'AUXILIAR DE VENTAS'), (2, 1, 'AUXILIAR DE CAJA');
select setval('tbl_auxiliar_id_auxiliar_seq', 2);
insert into tbl_subdiario (id_subdiario, id_auxiliar, descripcion, id_tranzaccion) values
    (1, 1, '05 REGISTRO DE VENTAS', '20'), (2, 2, '01 CAJA Y BANCOS', '32');
select setval('tbl_subdiario_id_subdiario_seq', 2);

-- almacen: un producto que se arma como kit
insert into tbl_producto (id_producto, descripcion, presentacion, id_unidad, igv, costo) values
    ('K0001', 'KIT DE PRUEBA', 'COMBO', 1, 18.00, 0);
insert into tbl_precios (id_producto, id_unidadventa, id_listaprecio, val_unidad, unidad_inventario, predeterminado, coste,
                         precio1, precio2, precio3, precio4, val_minimo_venta) values
    ('K0001', 1, 1, 1, true, true, 0, 40.00, 38.00, 36.00, 35.00, 30.00);

-- end of data
