-- The SQL Server stand-in's database AFVDB: the tables that its procedures read (AFV.ws_*) and
-- the order tables that the app's send fills. Dates are today's, so the current month has data.
create table Promocoes ( cod_filial varchar(10), vendedor varchar(20), st int, prom_codigo int, pro_codbarra varchar(13),
	produto varchar(100), preco_venda numeric(10,3), promocao numeric(10,3), promocao2 numeric(10,2), promocao3 numeric(10,2),
	promocao4 numeric(10,2), promocao5 numeric(10,2), promocao6 numeric(10,2), dt_inicial date, dt_final date,
	qt_vendida numeric(10,3), vl_vendido numeric(10,3) );
insert into Promocoes values ( '1', '0042', 1, 7, '7891000100103', 'CAFE TORRADO 500G', 12.90, 10.90, 10.50, 0, 0, 0, 0,
	dateadd('DAY', -5, current_date), dateadd('DAY', 25, current_date), 30, 327 );
insert into Promocoes values ( '2', '0042', 1, 8, '7891000200200', 'OUTRA FILIAL', 5, 4, 0, 0, 0, 0, 0, current_date, current_date, 0, 0 );

create table PedidosRetorno ( vendedor varchar(20), nr_pedido int, palm_pedido int, lancamento date, cliente varchar(100),
	valor numeric(10,3), faturado numeric(10,3), situacao varchar(30), credito numeric(10,3), tipodoc char(2), comissao numeric(10,2),
	cmv numeric(10,3), mlc numeric(10,3), custo numeric(10,3), corte numeric(10,3) );
insert into PedidosRetorno values ( '0042', 50123, 1, current_date, 'CLIENTE TESTE LTDA', 150, 140, 'FATURADO', 0, 'NF', 7, 90, 35.7, 90, 10 );
insert into PedidosRetorno values ( '0099', 50124, 1, current_date, 'DE OUTRO VENDEDOR', 10, 10, 'FATURADO', 0, 'NF', 0, 0, 0, 0, 0 );

create table PedidosCortes ( vendedor varchar(20), lancamento date, cli_codigo int, cliente varchar(100), nr_pedido int,
	pro_codbarra varchar(13), produto varchar(200), quantidade numeric(10,3), preco numeric(10,3), total numeric(10,3), motivo varchar(100) );
insert into PedidosCortes values ( '0042', current_date, 1, 'CLIENTE TESTE LTDA', 1, '7891000100103', 'CAFE TORRADO 500G', 2, 5, 10, 'SEM ESTOQUE' );

create table MetasVendedor ( vendedor varchar(20), qtClientes int, qtAtendidos int, qtSem int, valorMeta numeric(10,3),
	valorVendido numeric(10,3), valorFalta numeric(10,3), perFalta numeric(7,2) );
insert into MetasVendedor values ( '0042', 40, 25, 15, 50000, 32000, 18000, 36 );

create table Vendas ( vendedor varchar(20), cod_filial varchar(10), nr_pedido int, lancamento date, cli_codigo int,
	pro_codigo varchar(13), marca varchar(100), quantidade numeric(10,3), total numeric(10,3) );
insert into Vendas values ( '0042', '1', 50123, current_date, 1, '7891000100103', 'CAFE BOM', 10, 109 );
insert into Vendas values ( '0042', '1', 50125, current_date, 1, '7891000100200', 'ACUCAR DOCE', 5, 41 );

create table PedidoCab ( Vendedor varchar(20), NumPedido int, Cli_Codigo int, CGC_CPF varchar(18), Data varchar(20),
	Pra_Codigo int, Valor numeric(13,2), Observacao varchar(300) );
create table PedidoLan ( NumPedido int, Pro_Codigo varchar(13), Produto varchar(100), Quantidade numeric(10,3),
	PrecoTabela numeric(10,2), Desconto numeric(10,2), PrecoVenda numeric(10,2), Total numeric(10,2), Anotacao varchar(300) );
